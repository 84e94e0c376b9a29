/*
 * Maps names that arrive as strings to drawable resource IDs for display: country flag keys go to
 * flag images and sport names go to sport icons. Both methods are plain switches on the exact,
 * case-sensitive string. A key that differs in spelling, case or spacing falls through to a
 * fallback image rather than failing. Neither method checks for null, and a Java switch on a null
 * String throws NullPointerException.
 */
package com.zv.baku2015.utils;

import com.zv.baku2015.R;

public class ContentUtils {

    /**
     * Returns the flag drawable for a key such as "flag_france". Any unmatched non-null key yields
     * flag_unknown, so callers always get a usable resource ID.
     */
    public static int getCountryFlagResourceId(String imageName) {
        // Java runs a String switch as a hashCode lookup followed by equals, so the number of
        // cases does not slow the lookup.
        switch (imageName) {
            case "flag_albania":
                return R.drawable.flag_albania;
            // The no-name key reuses the unknown-flag image instead of having a drawable of its
            // own.
            case "flag_no_name":
                return R.drawable.flag_unknown;
            case "flag_andorra":
                return R.drawable.flag_andorra;
            case "flag_armenia":
                return R.drawable.flag_armenia;
            case "flag_austria":
                return R.drawable.flag_austria;
            case "flag_azerbaijan":
                return R.drawable.flag_azerbaijan;
            case "flag_belarus":
                return R.drawable.flag_belarus;
            case "flag_belgium":
                return R.drawable.flag_belgium;
            case "flag_bosnian":
                return R.drawable.flag_bosnian;
            case "flag_bulgaria":
                return R.drawable.flag_bulgaria;
            case "flag_canada":
                return R.drawable.flag_canada;
            case "flag_cyprus":
                return R.drawable.flag_cyprus;
            case "flag_croatian":
                return R.drawable.flag_croatian;
            case "flag_czech_republic":
                return R.drawable.flag_czech_republic;
            case "flag_denmark":
                return R.drawable.flag_denmark;
            case "flag_estonia":
                return R.drawable.flag_estonia;
            case "flag_finland":
                return R.drawable.flag_finland;
            case "flag_france":
                return R.drawable.flag_france;
            case "flag_georgia":
                return R.drawable.flag_georgia;
            case "flag_germany":
                return R.drawable.flag_germany;
            case "flag_greece":
                return R.drawable.flag_greece;
            case "flag_hungary":
                return R.drawable.flag_hungary;
            case "flag_iceland":
                return R.drawable.flag_iceland;
            case "flag_ireland":
                return R.drawable.flag_ireland;
            case "flag_israel":
                return R.drawable.flag_israel;
            case "flag_italy":
                return R.drawable.flag_italy;
            case "flag_latvia":
                return R.drawable.flag_latvia;
            case "flag_liechtenstein":
                return R.drawable.flag_liechtenstein;
            case "flag_lithuania":
                return R.drawable.flag_lithuania;
            case "flag_luxembourg":
                return R.drawable.flag_luxembourg;
            case "flag_macedonia":
                return R.drawable.flag_macedonia;
            case "flag_malta":
                return R.drawable.flag_malta;
            case "flag_moldova":
                return R.drawable.flag_moldova;
            case "flag_monaco":
                return R.drawable.flag_monaco;
            case "flag_montenegro":
                return R.drawable.flag_montenegro;
            case "flag_netherlands":
                return R.drawable.flag_netherlands;
            case "flag_norway":
                return R.drawable.flag_norway;
            case "flag_poland":
                return R.drawable.flag_poland;
            case "flag_portugal":
                return R.drawable.flag_portugal;
            case "flag_romania":
                return R.drawable.flag_romania;
            case "flag_russia":
                return R.drawable.flag_russia;
            case "flag_san_marino":
                return R.drawable.flag_san_marino;
            case "flag_serbia":
                return R.drawable.flag_serbia;
            case "flag_slovakia":
                return R.drawable.flag_slovakia;
            case "flag_slovenia":
                return R.drawable.flag_slovenia;
            case "flag_spain":
                return R.drawable.flag_spain;
            case "flag_sweden":
                return R.drawable.flag_sweden;
            // This combined key has its own drawable, so it must match exactly; "flag_sweden"
            // alone returns the single-country flag.
            case "flag_sweden_finland":
                return R.drawable.flag_sweden_finland;
            case "flag_switzerland":
                return R.drawable.flag_switzerland;
            case "flag_turkey":
                return R.drawable.flag_turkey;
            // The key must match character for character as written here; any other spelling goes
            // to the default branch.
            case "flag_usssr":
                return R.drawable.flag_usssr;
            case "flag_ukraine":
                return R.drawable.flag_ukraine;
            case "flag_united_kingdom":
                return R.drawable.flag_united_kingdom;
            case "flag_united_states":
                return R.drawable.flag_united_states;
            case "flag_kosovo":
                return R.drawable.flag_kosovo;
            case "flag_yugoslavia":
                return R.drawable.flag_yugoslavia;
            case "flag_unknown":
                return R.drawable.flag_unknown;
            // The explicit "flag_unknown" case and this default return the same drawable, so a new
            // country falls back to it until a case is added above.
            default:
                return R.drawable.flag_unknown;
        }
    }

    /**
     * Returns the icon for a sport display name, matched exactly with its spaces and capitals. For
     * example, "Beach Volleyball" matches, but "beach volleyball" gets the ceremonies icon.
     */
    public static int getSportIconByName(String name) {
        switch (name) {
            case "Ceremonies":
                return R.drawable.ceremonies;
            case "Archery":
                return R.drawable.archery;
            case "Athletics":
                return R.drawable.athletics;
            case "Badminton":
                return R.drawable.badminton;
            // The label begins with "3x3 ", so "Basketball 3x3" or plain "Basketball" would not
            // match and would get the fallback icon.
            case "3x3 Basketball":
                return R.drawable.basketball3x3;
            case "Beach Soccer":
                return R.drawable.beachsoccer;
            case "Beach Volleyball":
                return R.drawable.beachvolleyball;
            case "Boxing":
                return R.drawable.boxing;
            case "Canoe Sprint":
                return R.drawable.canoesprint;
            case "Cycling BMX":
                return R.drawable.cyclingbmx;
            case "Cycling Mountain Bike":
                return R.drawable.cyclingmountainbike;
            case "Cycling Road":
                return R.drawable.cyclingroad;
            case "Diving":
                return R.drawable.diving;
            case "Fencing":
                return R.drawable.fencing;
            case "Gymnastics Acrobatic":
                return R.drawable.gymnasticsacrobatic;
            case "Gymnastics Aerobic":
                return R.drawable.gymnasticsaerobic;
            case "Gymnastics Artistic":
                return R.drawable.gymnasticsartistic;
            case "Gymnastics Rhythmic":
                return R.drawable.gymnasticsrhythmic;
            case "Judo":
                return R.drawable.judo;
            case "Karate":
                return R.drawable.karate;
            case "Sambo":
                return R.drawable.sambo;
            case "Shooting":
                return R.drawable.shooting;
            case "Swimming":
                return R.drawable.swimming;
            // Spelled with an s; a label spelled "Synchronized Swimming" would not match.
            case "Synchronised Swimming":
                return R.drawable.synchronisedswimming;
            case "Table Tennis":
                return R.drawable.tabletennis;
            case "Taekwondo":
                return R.drawable.taekwondo;
            case "Trampoline":
                return R.drawable.trampoline;
            case "Triathlon":
                return R.drawable.triathlon;
            case "Volleyball":
                return R.drawable.volleyball;
            case "Water Polo":
                return R.drawable.waterpolo;
            case "Wrestling":
                return R.drawable.wrestling;
        }
        // Unmatched names leave the switch without returning and land here, getting the same
        // drawable the "Ceremonies" case returns.
        return R.drawable.ceremonies;
    }
}
