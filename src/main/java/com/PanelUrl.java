/*
 * Holds a public, reassignable static base URL string ending in a slash.
 */
package com;

public class PanelUrl {

    public static String _panelUrl = "https://panel.example/api/";

}
