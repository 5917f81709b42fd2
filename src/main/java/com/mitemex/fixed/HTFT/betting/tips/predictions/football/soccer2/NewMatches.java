/*
 * Holds one match's six text values. A database snapshot fills them by calling each setter whose
 * name after "set", with its first letter lowercased, matches a JSON key, so renaming a setter
 * changes the key it reads.
 */
package com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2;

/** One match under the database node "NewMatches", filled by the database through its setters. */
public class NewMatches {

    private String time;
    private String compi;
    private String date;
    private String home;
    private String away;
    /**
     * Stays null when the match's JSON has no "tips" key. Every other field follows the same rule
     * for its own key.
     */
    private String tips;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCompi() {
        return compi;
    }

    public void setCompi(String compi) {
        this.compi = compi;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
