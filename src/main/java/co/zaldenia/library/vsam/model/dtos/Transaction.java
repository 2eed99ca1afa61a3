package co.zaldenia.library.vsam.model.dtos;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Modelo de las transacciones que se encuentran guardadas en la memoria de la tarjeta
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Transaction implements Serializable {

    private String dateTime;
    private String transactionType;
    private Integer amount;
    private Integer newBalance;
}
