/*
 * Plain holder describing one saved game for listing; it is filled through setters by code
 * elsewhere and does no checking of its own.
 */
package saves;

import app.locale.Nation;

public class SavedGameInfo {

    /**
     * SavedGamesPresenter passes this name to createRealmConfig when exporting, so it names the
     * game's Realm.
     */
    private String Name;
    private int Money;
    private int PlayerNum;
    private int Gameweek;
    private int Year;
    private Nation nation;
    /**
     * Boxed, so it is null until setSize is called, and unboxing it before then throws.
     */
    private Long Size;
    private boolean isDefault;

    public SavedGameInfo(String Name) {
        this.Name = Name;
        // A new instance is never the default; the presenter takes at most one game with this flag
        // set out of the list.
        this.isDefault = false;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Nation getNation() {
        return this.nation;
    }

    public void setNation(Nation nation) {
        this.nation = nation;
    }

    public Long getSize() {
        return Size;
    }

    public void setSize(Long Size) {
        this.Size = Size;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        this.Money = money;
    }

    public int getPlayerNum() {
        return PlayerNum;
    }

    public void setPlayerNum(int PlayerNum) {
        this.PlayerNum = PlayerNum;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getGameweek() {
        return Gameweek;
    }

    public void setGameweek(int gameweek) {
        this.Gameweek = gameweek;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        this.Year = year;
    }
}
