package game.model;

import io.realm.RealmObject;

// Used to represent a choice in an event.

public class EventChoice extends RealmObject {

    // The id of this event choice.
    private String id;

    // The type of event.
    private String Type;

    // The text of the event.
    private String Text;

    // The player involved in the event.
    private Player Player;

    // The club involved in the event.
    private Club Club;

    // The text of the top button.
    private String TopButtonText;

    // The inflicted cost of this choice.
    private int Cost;

    // The inflicted change in happiness by this choice.
    private int HappinessModifier;

    // The text of the bottom button.
    private String BottomButtonText;

    /**
     * Each field is stored by Realm under its own name, so renaming one changes the stored schema.
     * Primitive fields left unset read as zero or false.
     */
    private String TopButtonDesc;
    private String BottomButtonDesc;
    /**
     * This is the change in reputation caused by the choice, set separately from HappinessModifier
     * and Cost.
     */
    private int ReputationModifier;
    /**
     * This is false until setSuccess is called, because a new boolean field defaults to false.
     */
    private boolean Success;

    /**
     * Realm needs a public constructor with no arguments so it can create instances when it reads
     * stored objects back.
     */
    public EventChoice() {

    }

    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return this.Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getText() {
        return Text;
    }
    public void setText(String text) {
        Text = text;
    }
    public Player getPlayer() {
        return Player;
    }
    public void setPlayer(Player player) {
        Player = player;
    }
    public Club getClub() {
        return Club;
    }
    public void setClub(Club club) {
        Club = club;
    }
    public String getTopButtonText() {
        return TopButtonText;
    }
    public void setTopButtonText(String topButtonText) {
        TopButtonText = topButtonText;
    }
    public int getCost() {
        return Cost;
    }
    public void setCost(int cost) {
        Cost = cost;
    }
    public int getHappinessModifier() {
        return HappinessModifier;
    }
    public void setHappinessModifier(int happinessModifier) {
        HappinessModifier = happinessModifier;
    }
    public String getBottomButtonText() {
        return BottomButtonText;
    }
    public void setBottomButtonText(String bottomButtonText) {
        BottomButtonText = bottomButtonText;
    }

    public String getTopButtonDesc() {
        return TopButtonDesc;
    }
    public void setTopButtonDesc(String topButtonDesc) {
        TopButtonDesc = topButtonDesc;
    }
    public String getBottomButtonDesc() {
        return BottomButtonDesc;
    }
    public void setBottomButtonDesc(String bottomButtonDesc) {
        BottomButtonDesc = bottomButtonDesc;
    }

    public int getReputationModifier() {
        return ReputationModifier;
    }
    public void setReputationModifier(int reputationModifier) {
        ReputationModifier = reputationModifier;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
