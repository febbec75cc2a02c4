package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: one tag read. Reads from an inventory carry no memory bank
 * data, and their access status is empty.
 */
public class TagData {
	TagData(String tagID, short antennaID, short peakRSSI){
		m_tagID = tagID;
		m_antennaID = antennaID;
		m_peakRSSI = peakRSSI;
	}

	public String getTagID(){
		return m_tagID;
	}

	public short getAntennaID(){
		return m_antennaID;
	}

	public short getPeakRSSI(){
		return m_peakRSSI;
	}

	public MEMORY_BANK getMemoryBank(){
		return m_memoryBank;
	}

	public String getMemoryBankData(){
		return m_memoryBankData;
	}

	public String getOpStatus(){
		return m_opStatus;
	}

	private final String m_tagID;
	private final short m_antennaID;
	private final short m_peakRSSI;
	MEMORY_BANK m_memoryBank;
	String m_memoryBankData;
	String m_opStatus = "";
}
