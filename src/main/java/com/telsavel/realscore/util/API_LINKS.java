/*
 * Addresses of the cricket data service. Every link is built from one base address; the system
 * property "realscore.api_base" points them at another service (the stub in stubs/, say), and
 * "realscore.api_key" gives the key that the calendar, squad and stats links carry.
 */
package com.telsavel.realscore.util;

public class API_LINKS {

    private static final String BASE_URL = System.getProperty("realscore.api_base", "https://cricapi.com/api/");

    public static final String API_KEY = System.getProperty("realscore.api_key", "");

    public static final String available_matches_url = BASE_URL + "availableMatches";

    public static final String available_match_score_url = BASE_URL + "score?id=";

    public static final String matches_calendar_url = BASE_URL + "matchCalendar?apikey=";

    public static final String match_squad_list_url_1 = BASE_URL + "fantasySquad?apikey=";

    public static final String match_squad_list_url_2 = "&unique_id=";

    public static final String player_stats_url_1 = BASE_URL + "playerStats?apikey=";

    public static final String player_stats_url_2 = "&pid=";
}
