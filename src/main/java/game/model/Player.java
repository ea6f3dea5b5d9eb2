/*
 * Stores one footballer as a Realm object: identity, appearance images, club and loan links,
 * contract and sponsor terms, happiness scores, injury state and match statistics, and each field
 * has a plain getter and setter. The methods at the top derive answers from these fields by
 * reading them through the getters. Happiness checks feed getAverageHappiness into isUnhappy, and
 * loan checks use ParentClub through isOnLoan and getRealClub. Injury checks build getInjuryMap
 * from InjuryHistory before hasInjuryProblems filters it. Methods that read CurrentInjury or Club
 * without a null check expect those links to be set first.
 */
package game.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import clubs.ClubRecord;
import gamestate.GameConstants;
import players.injuries.InjuryType;

import java.util.HashMap;

public class Player extends RealmObject {

    /**
     * True only on an exact match with the stored GameweekBorn: a player born in week 17 gets true
     * for 17 and false for any other week.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean isPlayersBirthday(int gameWeek) {
        return getGameweekBorn() == gameWeek;
    }

    /**
     * Multiplies before dividing so integer division truncates once at the end: value 1000 at 15
     * percent gives 15000 / 100 = 150, while value 10 at 33 percent gives 330 / 100 = 3. The
     * product is an int and wraps if it passes Integer.MAX_VALUE.
     */
    public int getSponsorEarnings() {
        return  getSponsorValue() * getSponsorPercent() / 100;
    }

    /**
     * Same multiply-then-divide order as getSponsorEarnings, so wages 250 at 10 percent give 2500
     * / 100 = 25.
     */
    public int getWagesEarnings() {
        return  getWages() * getWagesPercent() / 100;
    }

    /**
     * Zero or any negative WeeksHired counts as free to release.
     */
    public boolean canBeReleasedForFree() {
        return getWeeksHired() <= 0;
    }

    //held for more than 12 weeks
    public boolean hasBeenPissedLongTime() { return getWeeksUnhappy() > 12; }

    /**
     * A player with no club is not a free agent here; only a club whose name equals "Free Agent"
     * exactly makes this true.
     */
    public boolean isFreeAgent() { return getClub() != null ? getClub().getName().equals("Free Agent") : false; }

    /**
     * Averages getRank over the first entries of the club history, capping the requested count at
     * the history size. Asking for 5 years with 3 records sums ranks 0 to 2 and divides by 3. With
     * an empty history or years of 0 the division is 0.0 / 0, which yields NaN rather than
     * throwing.
     */
    public double getHistoricalAvForm(int years) {

        RealmList<ClubRecord> clubRecords = getClubHistory();
        double totalForm = 0.0;
        if (years > clubRecords.size()) {

            years = clubRecords.size();
        }

        for (int i = 0; i <= years - 1; i++) {

            totalForm += clubRecords.b(i).getRank();
        }

        double averageForm = totalForm / years;

        return  averageForm;
    }

    /**
     * Integer division truncates the mean of the four component scores, e.g. 10 + 20 + 30 + 21 =
     * 81 gives 20. The separate Happiness field is not part of this sum.
     */
    public int getAverageHappiness() {

        return (getAgentHappiness() + getClubHappiness() + getGameTimeHappiness() + getMoneyHappiness()) / 4;
    }

    /**
     * An average of 19 or lower is unhappy, while 20 is not.
     */
    public boolean isUnhappy() {

        return getAverageHappiness() < 20;
    }

    /**
     * Loan state is inferred solely from ParentClub being set, so clearing ParentClub ends the
     * loan as far as these methods are concerned.
     */
    public boolean isOnLoan() { return getParentClub() != null; }

    /**
     * Positive when the club's reputation is above the player's ability. The call on getClub()
     * throws NullPointerException if Club is null.
     */
    public int getClubDiff() { return getClub().getReputation() - getAbility(); }

    /**
     * Converts the stored SquadStatus string through SquadStatus.String2SquadStatus, so the stored
     * text must be one that conversion understands.
     */
    public players.squad.SquadStatus getSquadStatusType() { return players.squad.SquadStatus.String2SquadStatus(getSquadStatus()); }

    /**
     * The added 1 keeps the denominator above zero for a player with no games: 9 first-team and 0
     * reserve games give 900 / 10 = 90, and 0 and 0 give 0 / 1 = 0.
     */
    public int getAppearancePercentage() { return getGamesPlayed() * 100 / (getReserveGamesPlayed() + getGamesPlayed() + 1); }

    public boolean isGoalkeeper() { return players.squad.Position.isGK(getPosition()); }

    /**
     * Returns the club that owns the player: the parent club while on loan, the current club
     * otherwise.
     */
    public Club getRealClub() { return !isOnLoan() ? getClub() : getParentClub(); }

    /**
     * Only these four lists are handled here; ClubHistory, InjuryHistory, CurrentInjury, Sponsor
     * and the offered-club lists are left as they are.
     */
    public void deletePlayerObjects() {

        getInterestedSponsors().d();
        getAbilityChangeList().d();
        getWagesChangeList().d();
        getOffers().d();
    }

    /**
     * Free agents return 0 before any query runs. Otherwise the club history is filtered on
     * "club.Name" equal to the given club's name and the "relationship" value from that chain is
     * returned as an int.
     */
    public int getLastTransferValueForClub(Club club) {

        if (isFreeAgent()) return 0;

       return getClubHistory().c().a("club.Name", club.getName()).b().a("relationship").intValue();
    }

    /**
     * CurrentInjury being null is the only sign of a healthy player; isInjured, hasLongTermInjury
     * and removeInjury all rely on it.
     */
    public boolean isInjured() { return getCurrentInjury() != null; }

    /**
     * Requires a current injury, since getType() is called on it directly; the stored type string
     * is converted with InjuryType.valueOf.
     */
    public InjuryType getCurrentInjuryType() { return InjuryType.valueOf(getCurrentInjury().getType()); }

    /**
     * The injury object is deleted from the Realm first and then the reference is cleared;
     * reversing the order would lose the reference before deletion and leave the Injury record
     * stored. Callers must check isInjured first.
     */
    public void removeInjury() {

        getCurrentInjury().deleteFromRealm();
        setCurrentInjury(null);
    }

    public boolean hasLongTermInjury() {

        // The short-circuit && stops getTimeToRecovery from being called on a null injury; a
        // recovery time of 4 or more counts as long term.
        return isInjured() && getCurrentInjury().getTimeToRecovery() >= 4;
    }

    // counts how often each injury type occurs in the history
    public HashMap<InjuryType, Integer> getInjuryMap() {

        HashMap<InjuryType, Integer> injuryTypeCount = new HashMap<>();

        // First sighting of a type stores 1 and skips the increment, later sightings add 1: a
        // history of A, B, A yields A=2, B=1. An empty history returns an empty map.
        for (InjuryOccurrence injuryOccurrence : getInjuryHistory()) {

            InjuryType injuryType = injuryOccurrence.getInjuryType();

            if (!injuryTypeCount.containsKey(injuryType)) {

                injuryTypeCount.put(injuryType,1);
                continue;
            }

            injuryTypeCount.put(injuryType, injuryTypeCount.get(injuryType) + 1);
        }

        return injuryTypeCount;
    }

    // true when a recurring injury type has occurred more often than the threshold
    public boolean hasInjuryProblems() {

        HashMap<InjuryType, Integer> injuryTypeCount = getInjuryMap();

        // HashMap iteration order is unspecified, but the method returns true as soon as any
        // qualifying type is found, so the result does not depend on that order.
        for (InjuryType injuryType : injuryTypeCount.keySet()) {

            int injuryChance = injuryType.chanceOfReoccuring();

            // Types whose chanceOfReoccuring is 0 are ignored however often they occurred.
            if (injuryChance == 0) continue;

            // The count must be strictly above GameConstants.yearsPerSeason to qualify.
            if (injuryTypeCount.get(injuryType) > GameConstants.yearsPerSeason) {

                return true;
            }
        }

        return false;
    }

    private String id;
    private String Name;
    private String Nationality;

    private Course Region;
    /**
     * Compared with the current game week in isPlayersBirthday.
     */
    private int GameweekBorn;

    private int Age;
    private int Ability;
    private int AbilityModifier;

    private String Position;
    private int Form;
    private boolean Hired;
    private boolean Pissed;

    private int InjuryProneness;
    /**
     * Null when the player is fit; removeInjury deletes the referenced object before nulling this.
     */
    private Injury CurrentInjury;
    /**
     * Source for getInjuryMap and therefore hasInjuryProblems.
     */
    private RealmList<InjuryOccurrence> InjuryHistory;

    private String FeaturesImage;

    private boolean Hidden;
    private String HeadImage;
    private String HairImage;

    /**
     * isFreeAgent and getClubDiff read this link; a free agent still has a Club whose name marks
     * that status.
     */
    private Club Club;
    private Club ParentClub; //if loaned out

    /**
     * The ClubJoining fields hold the terms for a pending move.
     */
    private Club ClubJoining;
    private int ClubJoiningValue;
    private int ClubJoiningWages;
    private int ClubJoiningLength;
    private String ClubJoiningSquadStatus;

    private int ClubContractLength;
    private String SquadStatus;
    private int SponsorValue;

    private int SponsorThreshold;
    private int WageThreshold;

    /**
     * Both percentages are applied as value * percent / 100 in the earnings methods.
     */
    private int SponsorPercent;
    private int WagesPercent;

    private int Wages;

    /**
     * These four scores are averaged in getAverageHappiness.
     */
    private int ClubHappiness;
    private int AgentHappiness;
    private int GameTimeHappiness;
    private int MoneyHappiness;
    private int Happiness;

    /**
     * Zero or below lets canBeReleasedForFree return true.
     */
    private int WeeksHired;
    /**
     * More than 12 makes hasBeenPissedLongTime return true.
     */
    private int WeeksUnhappy;

    private boolean TransferListRequested;
    private boolean RenewRequested;
    private boolean LoanListRequested;

    private boolean TransferListed;
    private boolean LoanListed;
    private boolean Revealed;

    private boolean HasMovedThisYear;

    private boolean New;

    private float AbilityChange;

    private int Retries;
    private int TimeTillCanMove;

    private int DebtConcernWeeks;

    //stats
    private int GamesPlayed;
    /**
     * Part of the denominator in getAppearancePercentage, so reserve games lower the percentage
     * without adding to it.
     */
    private int ReserveGamesPlayed;

    private int MinutesPlayed;

    private int GoalsScored;
    private int CleanSheets;
    private int Assists;

    private boolean Retiring;

    private int SponsorExpires;

    private RealmList<Club> ClubsOfferedForTransfer;

    private RealmList<Club> ClubsOfferedForLoan;

    /**
     * Offers, InterestedSponsors, AbilityChangeList and WagesChangeList are the four lists handled
     * in deletePlayerObjects.
     */
    private RealmList<TransferOffer> Offers;

    private RealmList<Effect> giftsList;

    private RealmList<Sponsorship> InterestedSponsors;

    private RealmList<ValueSnapshot> AbilityChangeList;

    private RealmList<ValueSnapshot> WagesChangeList;

    private Sponsorship Sponsor;

    /**
     * Read in order by getHistoricalAvForm and queried by club name in
     * getLastTransferValueForClub.
     */
    private RealmList<ClubRecord> ClubHistory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getForm() {
        return Form;
    }

    public void setForm(int form) {
        Form = form;
    }

    public Course getRegion() {
        return Region;
    }

    public void setRegion(Course region) {
        Region = region;
    }

    public int getGameweekBorn() {
        return GameweekBorn;
    }

    public void setGameweekBorn(int gameweekBorn) {
        GameweekBorn = gameweekBorn;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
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

    public int getSponsorPercent() {
        return SponsorPercent;
    }

    public void setSponsorPercent(int sponsorPercent) {
        SponsorPercent = sponsorPercent;
    }

    public int getWagesPercent() {
        return WagesPercent;
    }

    public void setWagesPercent(int wagesPercent) {
        WagesPercent = wagesPercent;
    }

    public int getWages() {
        return Wages;
    }

    public void setWages(int wages) {
        Wages = wages;
    }

    public Club getClub() {
        return Club;
    }

    /**
     * Setting a club named "Free Agent" makes isFreeAgent true and getLastTransferValueForClub
     * return 0.
     */
    public void setClub(Club club) {
        Club = club;
    }

    public int getClubContractLength() {
        return ClubContractLength;
    }

    public void setClubContractLength(int clubContractLength) {
        ClubContractLength = clubContractLength;
    }

    public String getSquadStatus() { return SquadStatus; }

    /**
     * The string must be convertible by SquadStatus.String2SquadStatus for getSquadStatusType to
     * work.
     */
    public void setSquadStatus(String squadStatus) {
        SquadStatus = squadStatus;
    }

    public boolean isRetiring() {
        return Retiring;
    }

    public void setRetiring(boolean retiring) {
        Retiring = retiring;
    }

    public int getGamesPlayed() {
        return GamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        GamesPlayed = gamesPlayed;
    }

    public int getMinutesPlayed() {
        return MinutesPlayed;
    }

    public void setMinutesPlayed(int minutesPlayed) {
        MinutesPlayed = minutesPlayed;
    }

    public boolean isRevealed() {
        return Revealed;
    }

    public void setRevealed(boolean revealed) {
        Revealed = revealed;
    }

    public float getAbilityChange() {
        return AbilityChange;
    }

    public void setAbilityChange(float abilityChange) {
        AbilityChange = abilityChange;
    }

    public RealmList<ClubRecord> getClubHistory() {
        return ClubHistory;
    }

    public void setClubHistory(RealmList<ClubRecord> clubHistory) {
        ClubHistory = clubHistory;
    }

    public boolean isTransferListed() {
        return TransferListed;
    }

    public void setTransferListed(boolean transferListed) {
        TransferListed = transferListed;
    }

    public boolean isLoanListed() {
        return LoanListed;
    }

    public void setLoanListed(boolean loanListed) {
        LoanListed = loanListed;
    }

    public RealmList<TransferOffer> getOffers() {
        return Offers;
    }

    public void setOffers(RealmList<TransferOffer> offers) {
        Offers = offers;
    }

    public Sponsorship getSponsor() {
        return Sponsor;
    }

    public void setSponsor(Sponsorship sponsor) {
        Sponsor = sponsor;
    }

    public int getSponsorValue() {
        return SponsorValue;
    }

    public void setSponsorValue(int sponsorValue) {
        SponsorValue = sponsorValue;
    }

    public int getSponsorExpires() {
        return SponsorExpires;
    }

    public void setSponsorExpires(int sponsorExpires) {
        SponsorExpires = sponsorExpires;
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

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public int getAbilityModifier() {
        return AbilityModifier;
    }

    public void setAbilityModifier(int abilityModifier) {
        AbilityModifier = abilityModifier;
    }

    public boolean isTransferListRequested() {
        return TransferListRequested;
    }

    public void setTransferListRequested(boolean transferListRequested) {
        TransferListRequested = transferListRequested;
    }

    public boolean isLoanListRequested() {
        return LoanListRequested;
    }

    public void setLoanListRequested(boolean loanListRequested) {
        LoanListRequested = loanListRequested;
    }

    public Club getClubJoining() {
        return ClubJoining;
    }

    public void setClubJoining(Club clubJoining) {
        ClubJoining = clubJoining;
    }

    public boolean isHasMovedThisYear() {
        return HasMovedThisYear;
    }

    public void setHasMovedThisYear(boolean hasMovedThisYear) {
        HasMovedThisYear = hasMovedThisYear;
    }

    public int getClubJoiningValue() {
        return ClubJoiningValue;
    }

    public void setClubJoiningValue(int clubJoiningValue) {
        ClubJoiningValue = clubJoiningValue;
    }

    public int getClubJoiningWages() {
        return ClubJoiningWages;
    }

    public void setClubJoiningWages(int clubJoiningWages) {
        ClubJoiningWages = clubJoiningWages;
    }

    public int getClubJoiningLength() {
        return ClubJoiningLength;
    }

    public void setClubJoiningLength(int clubJoiningLength) {
        ClubJoiningLength = clubJoiningLength;
    }

    public String getClubJoiningSquadStatus() { return ClubJoiningSquadStatus; }

    public void setClubJoiningSquadStatus(String clubJoiningSquadStatus) {
        ClubJoiningSquadStatus = clubJoiningSquadStatus;
    }

    public Club getParentClub() {
        return ParentClub;
    }

    /**
     * A non-null value puts the player on loan for isOnLoan and redirects getRealClub to this
     * club.
     */
    public void setParentClub(Club parentClub) {
        ParentClub = parentClub;
    }

    public int getWeeksUnhappy() {
        return WeeksUnhappy;
    }

    public void setWeeksUnhappy(int weeksUnhappy) {
        WeeksUnhappy = weeksUnhappy;
    }

    public boolean isPissed() {
        return Pissed;
    }

    public void setPissed(boolean pissed) {
        Pissed = pissed;
    }

    public boolean isRenewRequested() {
        return RenewRequested;
    }

    public void setRenewRequested(boolean renewRequested) {
        RenewRequested = renewRequested;
    }

    public int getWeeksHired() {
        return WeeksHired;
    }

    /**
     * canBeReleasedForFree reads this value, so resetting it to 0 allows a free release straight
     * away.
     */
    public void setWeeksHired(int weeksHired) {
        WeeksHired = weeksHired;
    }

    public RealmList<Sponsorship> getInterestedSponsors() {
        return InterestedSponsors;
    }

    public void setInterestedSponsors(RealmList<Sponsorship> interestedSponsors) {
        InterestedSponsors = interestedSponsors;
    }

    public RealmList<ValueSnapshot> getAbilityChangeList() {
        return AbilityChangeList;
    }

    public void setAbilityChangeList(RealmList<ValueSnapshot> abilityChangeList) {
        AbilityChangeList = abilityChangeList;
    }

    public RealmList<ValueSnapshot> getWagesChangeList() {
        return WagesChangeList;
    }

    public void setWagesChangeList(RealmList<ValueSnapshot> wagesChangeList) {
        WagesChangeList = wagesChangeList;
    }

    public int getSponsorThreshold() {
        return SponsorThreshold;
    }

    public void setSponsorThreshold(int sponsorThreshold) {
        SponsorThreshold = sponsorThreshold;
    }

    public int getWageThreshold() {
        return WageThreshold;
    }

    public void setWageThreshold(int wageThreshold) {
        WageThreshold = wageThreshold;
    }

    public int getRetries() {
        return Retries;
    }

    public void setRetries(int retries) {
        Retries = retries;
    }

    public int getTimeTillCanMove() {
        return TimeTillCanMove;
    }

    public void setTimeTillCanMove(int timeTillCanMove) {
        TimeTillCanMove = timeTillCanMove;
    }

    public RealmList<Effect> getGiftsList() {
        return giftsList;
    }

    public void setGiftsList(RealmList<Effect> list) {
        giftsList = list;
    }

    public int getReserveGamesPlayed() {
        return ReserveGamesPlayed;
    }

    public void setReserveGamesPlayed(int reserveGamesPlayed) {
        ReserveGamesPlayed = reserveGamesPlayed;
    }

    public boolean isNew() {
        return New;
    }

    public void setNew(boolean aNew) {
        New = aNew;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public int getGoalsScored() {
        return GoalsScored;
    }

    public void setGoalsScored(int goalsScored) {
        GoalsScored = goalsScored;
    }

    public int getCleanSheets() {
        return CleanSheets;
    }

    public void setCleanSheets(int cleanSheets) {
        CleanSheets = cleanSheets;
    }

    public int getAssists() {
        return Assists;
    }

    public void setAssists(int assists) {
        Assists = assists;
    }

    public int getAgentHappiness() {
        return AgentHappiness;
    }

    public void setAgentHappiness(int agentHappiness) {
        AgentHappiness = agentHappiness;
    }

    public int getGameTimeHappiness() {
        return GameTimeHappiness;
    }

    public void setGameTimeHappiness(int gameTimeHappiness) {
        GameTimeHappiness = gameTimeHappiness;
    }

    public int getMoneyHappiness() {
        return MoneyHappiness;
    }

    public void setMoneyHappiness(int moneyHappiness) {
        MoneyHappiness = moneyHappiness;
    }

    public int getClubHappiness() {
        return ClubHappiness;
    }

    public void setClubHappiness(int clubHappiness) {
        ClubHappiness = clubHappiness;
    }

    public int getHappiness() {
        return Happiness;
    }

    public void setHappiness(int happiness) {
        Happiness = happiness;
    }

    public int getDebtConcernWeeks() {
        return DebtConcernWeeks;
    }

    public void setDebtConcernWeeks(int debtConcernWeeks) {
        DebtConcernWeeks = debtConcernWeeks;
    }

    public RealmList<Club> getClubsOfferedForTransfer() {
        return ClubsOfferedForTransfer;
    }

    public void setClubsOfferedForTransfer(RealmList<Club> clubsOfferedForTransfer) {
        ClubsOfferedForTransfer = clubsOfferedForTransfer;
    }

    public RealmList<Club> getClubsOfferedForLoan() {
        return ClubsOfferedForLoan;
    }

    public void setClubsOfferedForLoan(RealmList<Club> clubsOfferedForLoan) {
        ClubsOfferedForLoan = clubsOfferedForLoan;
    }

    public Injury getCurrentInjury() {
        return CurrentInjury;
    }

    /**
     * Passing null here only drops the link; removeInjury also deletes the stored Injury before
     * doing so.
     */
    public void setCurrentInjury(Injury currentInjury) {
        CurrentInjury = currentInjury;
    }

    public RealmList<InjuryOccurrence> getInjuryHistory() {
        return InjuryHistory;
    }

    /**
     * Replacing this list changes the counts getInjuryMap builds on its next call, since the map
     * is rebuilt each time rather than cached.
     */
    public void setInjuryHistory(RealmList<InjuryOccurrence> injuryHistory) {
        InjuryHistory = injuryHistory;
    }

    public int getInjuryProneness() {
        return InjuryProneness;
    }

    public void setInjuryProneness(int injuryProneness) {
        InjuryProneness = injuryProneness;
    }

}
