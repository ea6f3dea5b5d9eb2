package game.model;

import io.realm.RealmObject;

// Used to represent a hireable person with criteria for searching players.

public class Candidate extends RealmObject {

    // The id of the represented person.
    private String id;

    // The name of the represented person.
    private String Name;

    // The overall ability of the represented person.
    private int Ability;

    // Whether or not the represented person is currently hired.
    private boolean Hired;

    // Represents the amount of money that the represented person earns each week.
    private int Wages;

    // The amount of weeks that the represented person has been hired.
    private int WeeksHired;

    // The facial features image of the represented person.
    private String FeaturesImage;

    // The hair image of the represented person.
    private String HairImage;

    // The body image of the represented person.
    private String BodyImage;

    // The maximum age allowed during a player search.
    private int SearchCriteriaMaxAge;

    // The minimum wage allowed during a player search.
    private int SearchCriteriaMinWage;

    // The minimum ability allowed during a player search.
    private int SearchCriteriaMinAbility;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public int getAbility() {
        return Ability;
    }
    public void setAbility(int ability) {
        Ability = ability;
    }
    public boolean isHired() {
        return Hired;
    }
    public void setHired(boolean hired) {
        Hired = hired;
    }
    public int getWages() {
        return Wages;
    }
    public void setWages(int wages) {
        Wages = wages;
    }
    public int getWeeksHired() {
        return WeeksHired;
    }
    public void setWeeksHired(int weeksHired) {
        WeeksHired = weeksHired;
    }
    public String getFeaturesImage() {
        return FeaturesImage;
    }
    public void setFeaturesImage(String featuresImage) {
        FeaturesImage = featuresImage;
    }
    public String getHairImage() {
        return HairImage;
    }
    public void setHairImage(String hairImage) {
        HairImage = hairImage;
    }
    public String getBodyImage() {
        return BodyImage;
    }
    public void setBodyImage(String bodyImage) {
        BodyImage = bodyImage;
    }
    public int getSearchCriteriaMaxAge() {
        return SearchCriteriaMaxAge;
    }
    public void setSearchCriteriaMaxAge(int searchCriteriaMaxAge) {
        SearchCriteriaMaxAge = searchCriteriaMaxAge;
    }
    public int getSearchCriteriaMinWage() {
        return SearchCriteriaMinWage;
    }
    public void setSearchCriteriaMinWage(int searchCriteriaMinWage) {
        SearchCriteriaMinWage = searchCriteriaMinWage;
    }
    public int getSearchCriteriaMinAbility() {
        return SearchCriteriaMinAbility;
    }
    public void setSearchCriteriaMinAbility(int searchCriteriaMinAbility) {
        SearchCriteriaMinAbility = searchCriteriaMinAbility;
    }
    /**
     * Zero counts as a valid criterion. A max age of 0 rejects every player older than 0, so only
     * a negative value turns the age check off.
     */
    public boolean hasValidAgeSearchCriteria() {
        return getSearchCriteriaMaxAge() >= 0;
    }
    public boolean hasValidAbilitySearchCriteria() {
        return getSearchCriteriaMinAbility() >= 0;
    }
    public boolean hasValidWageSearchCriteria() {
        return getSearchCriteriaMinWage() >= 0;
    }
    /**
     * If all three criteria are negative, this is false and doesPlayerFitSearchCritera accepts
     * every player.
     */
    public boolean hasAnyValidSearchCriteria() {
        return hasValidAgeSearchCriteria() || hasValidWageSearchCriteria() || hasValidAbilitySearchCriteria();
    }

    // Checks the validity of each search criteria, for parts that aren't valid (less than 0), it ignores and assumes that the current field fits the criteria.
    public boolean doesPlayerFitSearchCritera(Player p) {
        // The player p must not be null, because its getters are called before any criterion is
        // checked.
        int ability = p.getAbility();
        int age = p.getAge();
        int wages = p.getWages();
        // Here we carry out the checks, one by one, and if one fails then we return false. Else true at the end.
        if (hasValidAbilitySearchCriteria() && ability < getSearchCriteriaMinAbility()) {
            // We need to check whether the player's ability doesn't reach the minimum required ability.
            return false;
        }
        // A player whose wages equal the minimum passes. With a minimum of 500, wages of 500 fit
        // and 499 do not.
        if (hasValidWageSearchCriteria() && wages < getSearchCriteriaMinWage()) {
            // We must now check to see whether the player's wages don't reach the minimum required.
            return false;
        }
        // A player whose age equals the maximum passes. With a maximum of 25, age 25 fits and 26
        // does not. The three checks have no side effects, so their order does not change the
        // result.
        if (hasValidAgeSearchCriteria() && age > getSearchCriteriaMaxAge()) {
            // This time we must check to see whether the player's current age is more than the maximum age allowed.
            return false;
        }
        // If the code reaches this point then we've passed all current checks and can return true.
        return true;
    }
}
