/*
 * Persisted Realm record for the manager's profile and finances: name, nationality, reputation,
 * current money, career and transfer-fee earnings, and investment count and total. All values are
 * plain ints; the only logic is adjusting money by an amount, and the earnings and investment
 * counters are never updated by that method.
 */
package game.model;

import io.realm.RealmObject;

public class Manager extends RealmObject {
    private String Name;
    public String getName() { return this.Name; }
    public void setName(String newValue) { this.Name = newValue; }

    private String Nationality;
    public String getNationality() { return this.Nationality; }
    public void setNationality(String newValue) { this.Nationality = newValue; }

    private int Reputation;
    public int getReputation() { return this.Reputation; }
    public void setReputation(int newValue) { this.Reputation = newValue; }

    private int Money;
    public int getMoney() { return this.Money; }
    public void setMoney(int newValue) { this.Money = newValue; }

    private int CareerEarnings;
    public int getCareerEarnings() { return this.CareerEarnings; }
    public void setCareerEarnings(int newValue) { this.CareerEarnings = newValue; }

    private int TransferFeeEarnings;
    public int getTransferFeeEarnings() { return this.TransferFeeEarnings; }
    public void setTransferFeeEarnings(int newValue) { this.TransferFeeEarnings = newValue; }

    private int NumberOfInvestments;
    public int getNumberOfInvestments() { return this.NumberOfInvestments; }
    public void setNumberOfInvestments(int newValue) { this.NumberOfInvestments = newValue; }

    private int AmountInvested;
    public int getAmountInvested() { return this.AmountInvested; }
    public void setAmountInvested(int newValue) { this.AmountInvested = newValue; }

    public void addMoney(int amount) {
        // A negative amount subtracts, and nothing stops the balance going below zero; an int sum
        // past its maximum wraps around to a negative value instead of failing.
        this.setMoney(this.getMoney() + amount);
    }
}
