/*
 * Holds one saved game's progress: week, years, period, team, league, country, transfer window,
 * several counts, facilities, a name, two flags and a list of events. Each public getter and
 * setter goes through an overridden single-letter method, and only those methods touch the private
 * fields. getCountry, getVersion and hasMedicalCentre derive values from the stored ones instead
 * of storing their own.
 */
package gamestate;

import game.model.Facility;
import game.model.InfoEvent;

import app.locale.Nation;

import io.realm.aq;
import io.realm.at;
import io.realm.u;

public class GameState extends at implements u {

    private boolean started;

    private int week;
    private int startYear;
    private int year;
    private int period;
    private int teamId;
    private int leagueId;
    private String countryCode;
    private int transferWindow;
    private int clientCount;
    private int offerCount;
    private int scoutCount;
    private int sponsorCount;
    private int weekCount;
    /**
     * Only reached through y() and a(aq); there is no public setter for it.
     */
    private aq<Facility> facilities;
    /**
     * Written by setName via c(String) and read by H(); no public getter exists.
     */
    private String name;
    private boolean finished;
    private aq<InfoEvent> events;

    public int getStartYear() {
        // Reads and writes go through the single-letter methods rather than the fields, so week,
        // startYear, year and period pair with u/m, v/n, w/o and x/p.
        return v();
    }

    public void setStartYear(int startYear) {
        n(startYear);
    }

    public int getYear() {
        return w();
    }

    public void setYear(int year) {
        o(year);
    }

    public int getWeek() {
        return u();
    }

    public void setWeek(int week) {
        m(week);
    }

    public int getPeriod() {
        return x();
    }

    public void setPeriod(int period) {
        p(period);
    }

    public int getTeamId() {
        return z();
    }

    public void setTeamId(int teamId) {
        q(teamId);
    }

    public int getTransferWindow() {
        return B();
    }

    public void setTransferWindow(int transferWindow) {
        s(transferWindow);
    }

    public int getClientCount() {
        return C();
    }

    public void setClientCount(int clientCount) {
        t(clientCount);
    }

    public int getOfferCount() {
        return D();
    }

    public void setOfferCount(int offerCount) {
        u(offerCount);
    }

    public int getScoutCount() {
        return E();
    }

    public void setScoutCount(int scoutCount) {
        v(scoutCount);
    }

    public int getSponsorCount() {
        return F();
    }

    public void setSponsorCount(int sponsorCount) {
        w(sponsorCount);
    }

    public boolean isStarted() {
        return J();
    }

    public void setStarted(boolean started) {
        c(started);
    }

    public int getLeagueId() {
        return A();
    }

    public void setLeagueId(int leagueId) {
        r(leagueId);
    }

    public int getWeekCount() {
        return G();
    }

    public void setWeekCount(int weekCount) {
        x(weekCount);
    }

    public aq<Facility> getFacilities() {
        return y();
    }

    public String getCountryCode() {
        return I();
    }

    public void setName(String name) {
        // Names are stored through c(String); c(boolean) sets started instead, so the argument
        // type picks the field.
        c(name);
    }

    public void setCountryCode(String countryCode) {
        // d(String) sets the country code, while d(boolean) sets finished.
        d(countryCode);
    }

    public boolean isFinished() {
        return K();
    }

    public void setFinished(boolean finished) {
        d(finished);
    }

    public aq<InfoEvent> getEvents() {
        return L();
    }

    public Nation getCountry() {
        // Rebuilt from the stored code on every call; nothing caches the Nation.
        return Nation.lookupByCode(this.getCountryCode());
    }

    /**
     * Picks the newest version whose threshold is reached: a year of 2019 or later gives v2019,
     * 2017 or 2018 gives v2017, and anything earlier, including 0 or negative years, gives v2016.
     */
    public GameVersion getVersion() {
        int year = getYear();

        if (year >= 2019) {
            return GameVersion.v2019;
        } else if (year >= 2017) {
            return GameVersion.v2017;
        } else {
            return GameVersion.v2016;
        }
    }

    /**
     * Returns true if one of the facilities is the medical centre
     */
    public boolean hasMedicalCentre() {
        // Walks the list from y(), so facilities must be non-null; the name match is exact and
        // case-sensitive, and the first hit returns at once.
        for (Facility f : (aq<Facility>) y()) {
            if (f.getName().equals("Medical Centre")) return true;
        }
        return false;
    }

    @Override
    public int A() {
        return leagueId;
    }

    @Override
    public int B() {
        return transferWindow;
    }

    @Override
    public int C() {
        return clientCount;
    }

    @Override
    public int D() {
        return offerCount;
    }

    @Override
    public int E() {
        return scoutCount;
    }

    @Override
    public int F() {
        return sponsorCount;
    }

    @Override
    public int G() {
        return weekCount;
    }

    @Override
    public aq y() {
        return facilities;
    }

    @Override
    public String H() {
        return name;
    }

    @Override
    public String I() {
        return countryCode;
    }

    @Override
    public boolean J() {
        return started;
    }

    @Override
    public boolean K() {
        return finished;
    }

    /**
     * L() and b(aq) are the only access to the events list; getEvents returns the stored list
     * itself.
     */
    @Override
    public aq L() {
        return events;
    }

    @Override
    public void a(aq facilities) {
        this.facilities = facilities;
    }

    @Override
    public int z() {
        return teamId;
    }

    @Override
    public void b(aq events) {
        this.events = events;
    }

    @Override
    public void c(String name) {
        this.name = name;
    }

    @Override
    public void c(boolean started) {
        this.started = started;
    }

    @Override
    public void d(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void d(boolean finished) {
        this.finished = finished;
    }

    /**
     * Same-letter methods split by signature: u() returns week but u(int) sets offerCount, and
     * likewise v()/v(int) are startYear/scoutCount, w()/w(int) year/sponsorCount, x()/x(int)
     * period/weekCount.
     */
    @Override
    public int u() {
        return week;
    }

    /**
     * Week is set by m(int), not u(int).
     */
    @Override
    public void m(int i) {
        this.week = i;
    }

    @Override
    public int v() {
        return startYear;
    }

    @Override
    public void n(int i) {
        this.startYear = i;
    }

    @Override
    public int w() {
        return year;
    }

    @Override
    public void o(int i) {
        this.year = i;
    }

    @Override
    public int x() {
        return period;
    }

    @Override
    public void p(int i) {
        this.period = i;
    }

    @Override
    public void q(int i) {
        this.teamId = i;
    }

    @Override
    public void r(int i) {
        this.leagueId = i;
    }

    @Override
    public void s(int i) {
        this.transferWindow = i;
    }

    @Override
    public void t(int i) {
        this.clientCount = i;
    }

    @Override
    public void u(int i) {
        this.offerCount = i;
    }

    @Override
    public void v(int i) {
        this.scoutCount = i;
    }

    @Override
    public void w(int i) {
        this.sponsorCount = i;
    }

    @Override
    public void x(int i) {
        this.weekCount = i;
    }
}
