/*
 * Holds a reassignable static base URL, the same literal as PanelUrl.
 */
package com.Renromex.Config;

public class TvApi {

    public static String mApiUrl = "https://panel.example/api/";
}
