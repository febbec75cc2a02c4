package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: the program only creates one; nothing is read from it.
 */
public class AntennaInfo {
}
