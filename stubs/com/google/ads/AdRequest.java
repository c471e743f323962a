/*
 * Stand-in for the old AdMob SDK's AdRequest: an empty request, as AdMobsUtil builds it.
 */
package com.google.ads;

/**
 * Empty here; the real class takes keywords and test devices.
 */
public class AdRequest {
}
