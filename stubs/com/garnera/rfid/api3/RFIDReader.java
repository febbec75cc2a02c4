package com.garnera.rfid.api3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the reader maker's SDK: the link to a reader. The reader is any TCP listener at the
 * host and port set (for example `nc -l 5084`) that writes one line per event: `TAGID ANTENNA
 * RSSI` (for example `E2001 1 -52`) is a tag read, and a line that is the name of a
 * STATUS_EVENT_TYPE is that status event. Other lines are passed over. The end of the stream is a
 * DISCONNECTION_EVENT.
 */
public class RFIDReader {
	public final ReaderConfig Config = new ReaderConfig();

	public final ReaderActions Actions = new ReaderActions();

	public final ReaderEvents Events = new ReaderEvents();

	public void setHostName(String hostName){
		m_sHostName = hostName;
	}

	public void setPort(int port){
		m_nPort = port;
	}

	public void connect() throws InvalidUsageException, OperationFailureException{
		if(m_sHostName == null || m_sHostName.isEmpty())
			throw new InvalidUsageException("RFIDReader.connect", "No host name set");
		try {
			m_socket = new Socket(m_sHostName, m_nPort);
		} catch (IOException e) {
			throw new OperationFailureException(RFIDResults.RFID_API_CONNECTION_FAILED, e.getMessage());
		}
	}

	/**
	 * Reads the reader's lines until the stream ends. Tag reads are buffered, and every event is
	 * announced on this thread. Once the stream ends, perform starts a new thread for the next
	 * connection.
	 */
	private void readLines(){
		try (BufferedReader input = new BufferedReader(new InputStreamReader(m_socket.getInputStream()))) {
			String line;
			while((line = input.readLine()) != null){
				String[] fields = line.trim().split("\\s+");
				STATUS_EVENT_TYPE statusEventType = STATUS_EVENT_TYPE.forName(fields[0]);
				if(fields.length == 1 && statusEventType != null){
					Events.notifyStatus(statusEventType);
				} else if(fields.length == 3){
					try {
						TagData tag = new TagData(fields[0], Short.parseShort(fields[1]), Short.parseShort(fields[2]));
						synchronized(m_tags){
							m_tags.add(tag);
						}
						Events.notifyRead();
					} catch (NumberFormatException e) {
					}
				}
			}
		} catch (IOException e) {
		}
		synchronized(Actions.Inventory){
			m_readerThread = null;
		}
		Events.notifyStatus(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);
	}

	public class ReaderConfig {
		public final Antennas Antennas = new Antennas();

		public void setTraceLevel(TRACE_LEVEL traceLevel){
			m_traceLevel = traceLevel;
		}

		private TRACE_LEVEL m_traceLevel;
	}

	public class ReaderActions {
		public final InventoryActions Inventory = new InventoryActions();

		/**
		 * Hands out and removes up to maxTags buffered tags, oldest first; null when there are
		 * none.
		 */
		public TagData[] getReadTags(int maxTags){
			synchronized(m_tags){
				if(m_tags.isEmpty())
					return null;
				TagData[] tags = new TagData[Math.min(maxTags, m_tags.size())];
				for(int i = 0; i < tags.length; i++){
					tags[i] = m_tags.poll();
				}
				return tags;
			}
		}
	}

	public class InventoryActions {
		/**
		 * Starts reading the reader's lines on a daemon thread; once started, later calls leave it
		 * running.
		 */
		public synchronized void perform() throws InvalidUsageException, OperationFailureException{
			if(m_socket == null)
				throw new InvalidUsageException("Inventory.perform", "Not connected");
			if(m_readerThread == null){
				m_readerThread = new Thread(RFIDReader.this::readLines, "RFIDReader " + m_sHostName + ":" + m_nPort);
				m_readerThread.setDaemon(true);
				m_readerThread.start();
			}
		}
	}

	public class ReaderEvents {
		public void setInventoryStartEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.INVENTORY_START_EVENT, enable);
		}

		public void setInventoryStopEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT, enable);
		}

		public void setAccessStartEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.ACCESS_START_EVENT, enable);
		}

		public void setAccessStopEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT, enable);
		}

		public void setAntennaEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.ANTENNA_EVENT, enable);
		}

		public void setGPIEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.GPI_EVENT, enable);
		}

		public void setBufferFullEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT, enable);
		}

		public void setBufferFullWarningEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT, enable);
		}

		public void setReaderDisconnectEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.DISCONNECTION_EVENT, enable);
		}

		public void setReaderExceptionEvent(boolean enable){
			enable(STATUS_EVENT_TYPE.READER_EXCEPTION_EVENT, enable);
		}

		public void setTagReadEvent(boolean enable){
			m_bTagReadEvent = enable;
		}

		/**
		 * The stand-in always keeps the tags in the buffer, whatever is set here.
		 */
		public void setAttachTagDataWithReadEvent(boolean enable){
		}

		public void addEventsListener(RfidEventsListener listener){
			m_listeners.add(listener);
		}

		private void enable(STATUS_EVENT_TYPE statusEventType, boolean enable){
			synchronized(m_enabledStatusEvents){
				if(enable)
					m_enabledStatusEvents.add(statusEventType);
				else
					m_enabledStatusEvents.remove(statusEventType);
			}
		}

		private void notifyRead(){
			if(m_bTagReadEvent){
				for(RfidEventsListener listener : m_listeners){
					listener.eventReadNotify(new RfidReadEvents());
				}
			}
		}

		private void notifyStatus(STATUS_EVENT_TYPE statusEventType){
			synchronized(m_enabledStatusEvents){
				if(!m_enabledStatusEvents.contains(statusEventType))
					return;
			}
			for(RfidEventsListener listener : m_listeners){
				listener.eventStatusNotify(new RfidStatusEvents(statusEventType));
			}
		}

		private volatile boolean m_bTagReadEvent;

		private final Set<STATUS_EVENT_TYPE> m_enabledStatusEvents = new HashSet<STATUS_EVENT_TYPE>();

		private final List<RfidEventsListener> m_listeners = new CopyOnWriteArrayList<RfidEventsListener>();
	}

	private String m_sHostName;

	private int m_nPort;

	private Socket m_socket;

	private Thread m_readerThread;

	private final ArrayDeque<TagData> m_tags = new ArrayDeque<TagData>();
}
