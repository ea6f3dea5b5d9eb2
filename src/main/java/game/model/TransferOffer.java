package game.model;

import io.realm.RealmObject;

// Used to represent an offer to/for a player.

public class TransferOffer extends RealmObject {

    // The id of the offer.
    private String id;

    // Represents whether or not this offer is for a loan move.
    private boolean Loan;

    // Represents the club involved in the offer.
    private Club Club;

    // Represents the total value of the offer.
    private int Value;

    // Represents the threshold percentage of the offer.
    private int ThresholdPercentage;

    // Represents the amount of turns before the offer expires.
    private int Expires;

    // The amount of failed attempts at an offer.
    private int Retries;

    // Tells us what the initial wages of this offer were.
    private int InitialWage;

    // Tells us what the initial fee of this offer was.
    private int InitialFee;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public boolean isLoan() {
        return Loan;
    }
    public void setLoan(boolean loan) {
        Loan = loan;
    }
    /**
     * This holds null until a club is set.
     */
    public Club getClub() {
        return Club;
    }
    public void setClub(Club club) {
        Club = club;
    }
    public int getValue() {
        return Value;
    }
    public void setValue(int value) {
        Value = value;
    }
    /**
     * This class never changes Expires or Retries. Whatever advances a turn or records a failed
     * attempt must update them through the setters.
     */
    public int getExpires() {
        return Expires;
    }
    public void setExpires(int expires) {
        Expires = expires;
    }
    /**
     * InitialWage and InitialFee are separate from Value, and setValue leaves them unchanged. They
     * therefore keep their first figures after the offer's value changes.
     */
    public int getInitialWage() {
        return InitialWage;
    }
    public void setInitialWage(int initialWage) {
        InitialWage = initialWage;
    }
    public int getInitialFee() {
        return InitialFee;
    }
    public void setInitialFee(int initialFee) {
        InitialFee = initialFee;
    }
    public int getThresholdPercentage() {
        return ThresholdPercentage;
    }
    public void setThresholdPercentage(int thresholdPercentage) {
        ThresholdPercentage = thresholdPercentage;
    }
    public int getRetries() {
        return Retries;
    }
    public void setRetries(int retries) {
        Retries = retries;
    }
}
