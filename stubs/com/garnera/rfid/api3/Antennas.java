package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: the configuration of the reader's antennas. The stand-in
 * reader has four, each at transmit power index 0, the first of its power table.
 */
public class Antennas {
	private static final int ANTENNA_COUNT = 4;

	public AntennaConfig getAntennaConfig(int antennaID) throws InvalidUsageException{
		if(antennaID < 1 || antennaID > ANTENNA_COUNT)
			throw new InvalidUsageException("Antennas.getAntennaConfig", "No antenna " + antennaID);
		return new AntennaConfig();
	}

	public static class AntennaConfig {
		short m_transmitPowerIndex;

		public short getTransmitPowerIndex(){
			return m_transmitPowerIndex;
		}
	}
}
