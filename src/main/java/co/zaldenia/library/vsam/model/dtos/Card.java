/*
 * Mutable, serializable holder for one card's balance, type, id, issue date and recent
 * transactions; every accessor reads or writes its field directly, with no validation or defaults.
 */
package co.zaldenia.library.vsam.model.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * Modelo especifico para el tipo de Tarjeta
 */
public class Card implements Serializable {


    /**
     * A boxed Integer, so it stays null until setBalance is called, and callers that unbox it must
     * handle that case.
     */
    private Integer balance;
    private String cardType;
    private String id;
    private String issueDate;
    private List<Transaction> lastTransactions;



    public Integer getBalance() {
        return balance;
    }

    public String getCardType() {
        return cardType;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public List<Transaction> getLastTransactions() {
        return lastTransactions;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getLastTransactions.
     */
    public void setLastTransactions(List<Transaction> lastTransactions) {
        this.lastTransactions = lastTransactions;
    }

}
