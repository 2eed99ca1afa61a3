// Stand-in for a physical TuLlave card held to the phone: its chip state (number, balance, debt, profile, last
// movements, a load in progress) and its answers to the commands the card library sends over IsoDep (select,
// balance, binary and log reads, and the initialize-load / load pair the recharge server sends). Not the real chip.
package com.belvetra.maas.host;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInCard {
    public static final byte[] OK = {(byte) 0x90, 0x00};
    static final byte[] NOT_FOUND = {0x6A, (byte) 0x82};
    static final byte[] WRONG_LENGTH = {0x67, 0x00};
    static final byte[] CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    static final byte[] UNKNOWN_INSTRUCTION = {0x6D, 0x00};

    /** Instruction bytes of the load pair (CLA 0x90): the server sends them, encrypted, as INITIALIZE_LOAD and LOAD. */
    public static final byte INS_INITIALIZE_LOAD = 0x40, INS_LOAD = 0x42;

    /** One movement as the chip logs it (newest first). */
    public static final class Movement {
        public final byte type; public final int amount, newBalance; public final LocalDateTime at;
        public Movement(byte type, int amount, int newBalance, LocalDateTime at) {
            this.type = type; this.amount = amount; this.newBalance = newBalance; this.at = at;
        }
    }

    public final String number;
    public int balance, debt;
    /** Profile byte (0x01 Adulto, 0x03 Estudiante ...) and family (0x01 basic, 0x02 personal, others staff). */
    public byte profile = 0x01, family = 0x02;
    public final List<Movement> movements = new ArrayList<>();
    /** Amount set by INITIALIZE_LOAD and not yet written by LOAD (0 when none). */
    public int loadInProgress;
    /** Counts every load written on the chip (the card's transaction number). */
    public int transactions;

    public StandInCard(String number, int balance) {
        if (!number.matches("\\d{16}")) throw new IllegalArgumentException("card number must be 16 digits: " + number);
        this.number = number;
        this.balance = balance;
    }

    private static final Map<String, StandInCard> BY_TAG = new LinkedHashMap<>();

    /** The Tag the phone sees when this card is held to it (IsoDep only; its id is the card number). */
    public synchronized Tag tag() {
        byte[] id = bcd(number);
        synchronized (BY_TAG) { BY_TAG.put(hex(id), this); }
        return Tag.createMockTag(id, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
    }

    static StandInCard forTag(Tag tag) {
        synchronized (BY_TAG) { return tag == null ? null : BY_TAG.get(hex(tag.getId())); }
    }

    /** Answers one command APDU: response data followed by the two status bytes. */
    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu.length < 4) return WRONG_LENGTH;
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF;
        if (cla == 0x00 && ins == 0xA4) return withStatus(selectResponse());
        if (cla == 0x90 && ins == 0x4C) return withStatus(ByteBuffer.allocate(4).putInt(balance).array());
        if (cla == 0x00 && ins == 0xB0) return withStatus(binaryResponse());
        if (cla == 0x00 && ins == 0xB2) {
            if (p1 < 1 || p1 > movements.size()) return NOT_FOUND;
            return withStatus(logRecord(movements.get(p1 - 1)));
        }
        if (cla == 0x90 && ins == INS_INITIALIZE_LOAD) {
            if (apdu.length < 9) return WRONG_LENGTH;
            int amount = ByteBuffer.wrap(apdu, 5, 4).getInt();
            if (amount <= 0) return CONDITIONS_NOT_SATISFIED;
            loadInProgress = amount;
            return withStatus(ByteBuffer.allocate(6).putInt(balance).putShort((short) transactions).array());
        }
        if (cla == 0x90 && ins == INS_LOAD) {
            if (apdu.length < 9) return WRONG_LENGTH;
            int amount = ByteBuffer.wrap(apdu, 5, 4).getInt();
            if (loadInProgress == 0 || amount != loadInProgress) return CONDITIONS_NOT_SATISFIED;
            balance += amount;
            loadInProgress = 0;
            transactions++;
            movements.add(0, new Movement((byte) 0x02, amount, balance, LocalDateTime.now().withNano(0)));
            return withStatus(ByteBuffer.allocate(4).putInt(balance).array());
        }
        return UNKNOWN_INSTRUCTION;
    }

    /** Select answer: card number (BCD) in bytes 8-15, issue date in 21-24, profile in 29 and family in 30. */
    private byte[] selectResponse() {
        byte[] r = new byte[32];
        System.arraycopy(bcd(number), 0, r, 8, 8);
        r[21] = 0x20; r[22] = 0x24; r[23] = 0x01; r[24] = 0x15; // 15/01/2024
        r[29] = profile;
        r[30] = family;
        return r;
    }

    /** Binary record: byte 0 = 0x01 when there is debt, bytes 4-7 the debt. */
    private byte[] binaryResponse() {
        byte[] r = new byte[0x42];
        r[0] = (byte) (debt > 0 ? 0x01 : 0x00);
        ByteBuffer.wrap(r, 4, 4).putInt(debt);
        return r;
    }

    /** 46-byte log record: type, new balance (2-5), amount (10-13), date/time as hex digits (26-32). */
    private static byte[] logRecord(Movement m) {
        byte[] r = new byte[0x2E];
        r[0] = m.type;
        ByteBuffer.wrap(r, 2, 4).putInt(m.newBalance);
        ByteBuffer.wrap(r, 10, 4).putInt(m.amount);
        r[26] = bcdByte(m.at.getYear() / 100); r[27] = bcdByte(m.at.getYear() % 100);
        r[28] = bcdByte(m.at.getMonthValue()); r[29] = bcdByte(m.at.getDayOfMonth());
        r[30] = bcdByte(m.at.getHour()); r[31] = bcdByte(m.at.getMinute()); r[32] = bcdByte(m.at.getSecond());
        return r;
    }

    static byte[] withStatus(byte[] data) {
        byte[] r = new byte[data.length + 2];
        System.arraycopy(data, 0, r, 0, data.length);
        System.arraycopy(OK, 0, r, data.length, 2);
        return r;
    }

    private static byte bcdByte(int v) { return (byte) (((v / 10) << 4) | (v % 10)); }

    static byte[] bcd(String digits) {
        byte[] b = new byte[digits.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
}
