/*
 * Drives a networked RFID reader and turns antenna sightings into entry and return records in the
 * database. The constructor reads host and port from the parameter store and connects.
 * connectToReader enables reader events, registers EventsHandler and then stays inside
 * SimpleInventory's polling loop until the DEAD parameter is true. Read events run updateTags,
 * which sorts tags by antenna into the static maps, stamps them with segactual and writes rows
 * through the DAOs. The polling loop refreshes segactual and the current user IDs, then closes an
 * entry or return once its card has gone quiet.
 */
package com.org.intermediario.programa;

import com.garnera.rfid.api3.AntennaInfo;
import com.garnera.rfid.api3.Antennas;
import com.garnera.rfid.api3.InvalidUsageException;
import com.garnera.rfid.api3.OperationFailureException;
import com.garnera.rfid.api3.RFIDReader;
import com.garnera.rfid.api3.RfidEventsListener;
import com.garnera.rfid.api3.RfidReadEvents;
import com.garnera.rfid.api3.RfidStatusEvents;
import com.garnera.rfid.api3.STATUS_EVENT_TYPE;
import com.garnera.rfid.api3.TRACE_LEVEL;
import com.garnera.rfid.api3.TagData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class app {

    /**
     * Created in the constructor before connectToReader, which configures and connects it. The
     * disconnection handler reconnects this same object.
     */
    RFIDReader myReader = null;

    private boolean inventoryComplete = false;
    /**
     * Held only to signal accessEventCondVar when the reader reports an access stop. Any thread
     * that waits on that condition has to use this same lock.
     */
    private Lock accessEventLock = new ReentrantLock();
    private Condition accessEventCondVar = accessEventLock.newCondition();
    private Lock inventoryStopEventLock = new ReentrantLock();
    private Condition inventoryStopCondVar = inventoryStopEventLock.newCondition();
    /**
     * Set by the first SimpleInventory call that reaches the loop and never reset. Later calls
     * from status events therefore restart inventory without starting a second loop.
     */
    private boolean inventoryPolling = false;
    /**
     * These maps are static, so every instance shares them, and each constructor call replaces
     * them with new empty maps. Read events and the polling loop run on different threads, so
     * both use the maps and user fields only while holding this app's monitor.
     */
    public static Map<String, Timestamp> tagantena1 = null; //mapa de tags
    public static Map<String, Timestamp> tagantena2 = null; //mapa de tags
    public static Map<String, Timestamp> tagantena3 = null; //mapa de tags
    public static Map<String, Timestamp> tagantena4 = null; //mapa de tags
    public static Map<String, Timestamp> tagantena2aux = null; //mapa de tags de todas las antenas y sus segundos
    public static Map<String, Timestamp> tagantena4auxiliar = null; //mapa de tags y segundos dentro de la carreta por ingreso
    public static Map<String, Timestamp> tagantena34auxiliar = null; //mapa de tags y segundos para salida 
    /**
     * ID of the entry user. It is refreshed from the user table on each poll and right after an
     * entry card is saved. Item rows read at antennas 1 and 4 are saved under it.
     */
    public int id_usuario; //id entrada
    /**
     * ID of the return user, refreshed the same way as id_usuario. Item rows read at antennas 2, 3
     * and 4 on the return side are saved under it.
     */
    public int id_usuario_devolucion; //id de salida
    /**
     * Tag ID of the current entry card, re-read on each poll. The loop looks it up in tagantena1
     * and tagantena4.
     */
    public String tagid_usuario; //tagid entrada
    public String tagid_usuario_devolucion; //tagid de salida
    /**
     * Set only at the top of each poll, so every tag read between two polls gets the same stamp,
     * up to RELOAD_TIME ms old. Example: with RELOAD_TIME 1000 and a poll at 10:00:00, a read at
     * 10:00:00.9 is stored as 10:00:00.
     */
    public Timestamp segactual; //variable para saber quien paso y en que segundo
    public static String usuario;
    public final static String API_SUCCESS = "Function Succeeded";
    public final static String PARAM_ERROR = "Parameter Error";
    public boolean isConnected;
    public String hostName;
    public int port;
    /**
     * Keys looked up through dao: the reader address, the poll period in ms and the flag that ends
     * the loop.
     */
    private static final String HOST = "HOST";
    private static final String PORT = "PORT";
    private static final String RELOAD_TIME = "RELOAD_TIME";
    private static final String DEAD = "DEAD";
    /**
     * Single handler instance, registered with the reader in connectToReader.
     */
    private EventsHandler eventsHandler = new EventsHandler();
    public Antennas antennas;

    public AntennaInfo antennaInfo = null;

    public TblReadUsuarioDAO tblReadUsuarioDAO;

    public TblReadDAO tblReadDAO;

    public final static short antena1 = 1;

    public final static short antena2 = 2;

    public final static short antena3 = 3;
    public final static short antena4 = 4;
    BufferedReader inputReader = new BufferedReader(new InputStreamReader(System.in));

    public int rowId = 0;
    /**
     * Latest batch fetched by updateTags, replaced on every read event.
     */
    TagData[] myTags = null;
    /**
     * Parameter store, read in the constructor and on every poll for RELOAD_TIME and DEAD.
     */
    private TblParameterDAO dao = new TblParameterDAO();

    /**
     * Because connectToReader stays in the polling loop, the constructor returns only after DEAD
     * becomes true or connecting fails. The maps are built before connecting, since updateTags
     * uses them as soon as the listener is added.
     */
    public app() {
        myReader = new RFIDReader();
        this.tblReadUsuarioDAO = new TblReadUsuarioDAO();
        this.tblReadDAO = new TblReadDAO();
        this.tagantena1 = new HashMap<String, Timestamp>();
        this.tagantena2 = new HashMap<String, Timestamp>();
        this.tagantena3 = new HashMap<String, Timestamp>();
        this.tagantena4 = new HashMap<String, Timestamp>();
        this.tagantena2aux = new HashMap<String, Timestamp>();
        this.tagantena4auxiliar = new HashMap<String, Timestamp>();
        this.tagantena34auxiliar = new HashMap<String, Timestamp>();
        this.antennaInfo = new AntennaInfo();
        antennas = myReader.Config.Antennas;
        // The local port shadows the field; connectToReader copies the value into the field.
        String host = dao.getValor(HOST);
        int port = dao.getIntValor(PORT);

        connectToReader(host, port);

    }

    /**
     * Turns each pair of hex characters into one byte, high nibble first, so "0AFF" gives {0x0A,
     * (byte) 0xFF}. The string must have even length, or charAt(i + 1) runs past the end.
     */
    private static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Clears the tracking maps, starts inventory, then every RELOAD_TIME milliseconds checks
     * whether the current entry and return user cards have timed out. Only the first call polls; a
     * later one, from a status event, restarts inventory and returns.
     */
    private synchronized void SimpleInventory() throws InterruptedException, InvalidUsageException, OperationFailureException, IOException {
        // Every call empties the tracking maps, including calls from status events while the loop
        // is already running. A stop, buffer or disconnection event therefore drops every open
        // entry and return.
        this.tagantena1.clear();
        this.tagantena2.clear();
        this.tagantena3.clear();
        this.tagantena4.clear();
        this.tagantena2aux.clear();
        this.tagantena4auxiliar.clear();
        this.tagantena4auxiliar.clear();
        // The loop keeps the value read by the first call. Later calls read it again but return
        // before using it.
        int reloadTime = dao.getIntValor(RELOAD_TIME);
        boolean dead = false;
        // This runs before the inventoryPolling check, so status-event calls restart inventory
        // even though they return at once.
        myReader.Actions.Inventory.perform();
        System.out.println("simple inventory started");
        System.out.println("Press Enter to stop inventory");
        if (inventoryPolling) {
            return;
        }
        inventoryPolling = true;
        // Each iteration holds the monitor except during wait, so updateTags cannot change the
        // maps in the middle of a check.
        while (!dead) {
            Date segundosactuales = new Date();
            segactual = new Timestamp(segundosactuales.getTime());
            // The current entry and return cards and their user IDs come from the database on each
            // pass. A card saved by updateTags is therefore picked up on the next poll.
            tagid_usuario = tblReadUsuarioDAO.readTblUsuariotagid();
            tagid_usuario_devolucion = tblReadUsuarioDAO.readTblUsuarioDevoluciontagid();
            this.id_usuario_devolucion = tblReadUsuarioDAO.readTblUsuarioDevolucion();
            this.id_usuario = tblReadUsuarioDAO.readTblUsuario();
            //parte de agregar el tag dentro del ingreso 
            if (tagantena1.containsKey(tagid_usuario)) {

                if (tagantena4.containsKey(tagid_usuario)) {
                    // Example: antenna 1 stamp 10:00:00 and antenna 4 stamp 10:00:04 give limits
                    // 10:00:10 and 10:00:14. The entry closes at the first poll after 10:00:14;
                    // after is strict, so a poll at exactly 10:00:14 waits.
                    int sec = 10;
                    Timestamp segcomparar = this.tagantena4.get(tagid_usuario);
                    Timestamp segcomparar1 = this.tagantena1.get(tagid_usuario);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(segcomparar.getTime());
                    cal.add(Calendar.SECOND, sec);
                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTimeInMillis(segcomparar1.getTime());
                    cal2.add(Calendar.SECOND, sec);
                    Timestamp segcom1 = new Timestamp(cal2.getTime().getTime());
                    if (segactual.after(segcom) && segactual.after(segcom1)) {
                        if (tagid_usuario.equalsIgnoreCase(tagid_usuario)) {
                            System.out.println("entro confirmacion segundo antena 1: " + segcomparar1 + " segundo antena 4: " + segcomparar + " tag" + tagid_usuario);
                            // Removing the card from both maps after the update keeps the next
                            // poll from closing the same entry again.
                            this.tblReadUsuarioDAO.updateTblReadUsuario(this.id_usuario);
                            tagantena4.remove(tagid_usuario);
                            tagantena1.remove(tagid_usuario);
                        }
                    }
                } else {
                    // Antenna-1 reads of a tracked card refresh this stamp, so the 30 s count from
                    // the last sighting at antenna 1, not the first.
                    Timestamp segcomparar = this.tagantena1.get(tagid_usuario);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(segcomparar.getTime());
                    cal.add(Calendar.SECOND, 30);
                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                    if (segactual.after(segcom)) {
                        System.out.println("salio 1" + tagid_usuario);
                        if (tagid_usuario.equalsIgnoreCase(tagid_usuario)) {
                            this.tblReadUsuarioDAO.updateTblReadUsuario(this.id_usuario);
                            tagantena1.remove(tagid_usuario);
                        }
                    }

                }
                // parte de agregar el tag dentro de la devolucion
            } if (tagantena3.containsKey(tagid_usuario_devolucion)) {

                if (tagantena2.containsKey(tagid_usuario_devolucion)) {
                    // Same 10 s rule as for entry, applied to the antenna 3 and antenna 2 stamps
                    // of the return card.
                    int sec = 10;
                    Timestamp segcomparar = this.tagantena3.get(tagid_usuario_devolucion);
                    Timestamp segcomparar1 = this.tagantena2.get(tagid_usuario_devolucion);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(segcomparar.getTime());
                    cal.add(Calendar.SECOND, sec);
                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTimeInMillis(segcomparar1.getTime());
                    cal2.add(Calendar.SECOND, sec);
                    Timestamp segcom1 = new Timestamp(cal2.getTime().getTime());
                    if (segactual.after(segcom) && segactual.after(segcom1)) {
                        if (tagid_usuario_devolucion.equalsIgnoreCase(tagid_usuario_devolucion)) {
                            System.out.println("entro confirmacion segundo antena 3: " + segcomparar + " segundo antena 2: " + segcomparar1 + " tag" + tagid_usuario_devolucion);
                            this.tblReadUsuarioDAO.updateTblReadUsuarioDevolucion(this.id_usuario_devolucion);
                            tagantena3.remove(tagid_usuario_devolucion);
                            tagantena2.remove(tagid_usuario_devolucion);
                            // After a confirmed return both return maps are emptied. This drops
                            // the item tags tracked for that return as well as the card.
                            tagantena3.clear();
                            tagantena2.clear();
                        }
                    }

                } else {
                    // Without an antenna 2 sighting, the return closes 30 s after the card's
                    // latest antenna-3 stamp.
                    Timestamp segcomparar = this.tagantena3.get(tagid_usuario_devolucion);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(segcomparar.getTime());
                    cal.add(Calendar.SECOND, 30);
                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                    if (segactual.after(segcom)) {
                        System.out.println("salio 3" + tagid_usuario_devolucion);
                        if (tagid_usuario_devolucion.equalsIgnoreCase(tagid_usuario_devolucion)) {
                            this.tblReadUsuarioDAO.updateTblReadUsuarioDevolucion(this.id_usuario_devolucion);
                            tagantena3.remove(tagid_usuario_devolucion);
                        }
                    }
                }
            }
            // The wait lets read events take the monitor. An interrupt only cuts it short, and the
            // loop goes on.
            try {
                wait(reloadTime);
            } catch (InterruptedException ie) {
            }
            // DEAD is checked only after a wait, so the loop always runs at least once. When it
            // reads true the method returns and connectToReader can finish.
            dead = dao.getBooleanValor(DEAD);
        }

    }

    public RFIDReader getMyReader() {
        return myReader;
    }

    /**
     * Handles one read event by sorting the fetched tags by antenna into the maps. It needs the
     * monitor, so it runs only while the polling loop is waiting. Every stamp is the segactual of
     * the last poll. An antenna-4 read passes through both the antennas 3/4 block and the
     * antenna-4 block.
     */
    synchronized void updateTags(Boolean isAccess) {
        //obtenemos el tag desde el lector.
        myTags = myReader.Actions.getReadTags(1500);
        
        
        // A null batch leaves the maps and tables untouched.
        if (myTags != null) {
            // Handle Tags for autonomous and periodic mode
            if (!isAccess) {
                for (int x = 0; x < myTags.length; x++) {
                    // Handle Tags
                    final TagData tag = myTags[x];
                    final String key = tag.getTagID();

                    // condicion para discriminar las antenas
                    if (tag.getAntennaID() == antena1) {
                        /// condicion para verificar si es salida existe en el mapa
                        if (tagantena3.containsKey(key)) {

                            if (tagantena2.containsKey(key)) {
                                // Example: antenna 3 at 10:00:00, antenna 2 at 10:00:02 and
                                // segactual 10:00:08 give limits 10:00:05 and 10:00:07. The key is
                                // removed from both maps.
                                int sec = 5;
                                Timestamp segcomparar = this.tagantena3.get(key);
                                Timestamp segcomparar1 = this.tagantena2.get(key);
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(segcomparar.getTime());
                                cal.add(Calendar.SECOND, sec);
                                Timestamp segcom = new Timestamp(cal.getTime().getTime());
                                Calendar cal2 = Calendar.getInstance();
                                cal2.setTimeInMillis(segcomparar1.getTime());
                                cal2.add(Calendar.SECOND, sec);
                                Timestamp segcom1 = new Timestamp(cal2.getTime().getTime());
                                if (segactual.after(segcom) && segactual.after(segcom1)) {
                                    tagantena3.remove(key);
                                    tagantena2.remove(key);
                                }
                                //comprobamos cuanto tiempo se encuentra un tag en una antena por ejemplo en la antena1 despues de haber salido de la antena 2
                            } else {
                                Timestamp segcomparar = this.tagantena3.get(key);
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(segcomparar.getTime());
                                cal.add(Calendar.SECOND, 30);
                                Timestamp segcom = new Timestamp(cal.getTime().getTime());
                                if (segactual.after(segcom)) {
                                    System.out.println("salio 3" + key);
                                    tagantena3.remove(key);
                                }
                            }
                        }

                        //verificamos si el tag no se encuentra en la antena 3 porque de lo contrario va a contar un read.
                        if (!tagantena3.containsKey(key)) {
                            ///verificamos que el tag no se encuentre en la antena 1  
                            if (!tagantena1.containsKey(key)) {

                                // The first character decides the path: keys starting with E go to
                                // the user table, all others to the read table.
                                String inicial = key.substring(0, 1);
                                //No guardamos los tags que inicien en "E" en el tblread porque son tarjetas de usuario.
                                if (inicial.equals("E")) {
                                    // A new entry card is taken only when the DAO reports no
                                    // active entry. Otherwise the read is ignored and the card is
                                    // not stored in tagantena1.
                                    if (this.tblReadUsuarioDAO.readTblReadUsuarioActivo() == false) {
                                        //este metodo verifica que exista una solicitud para algun usuario activa o si encuentro un tag 

                                        postInfoMessage("usuario entro 1 " + key + "segundo " + this.segactual + " rssi: " + tag.getPeakRSSI());
                                        // Clearing both entry maps first leaves the new card as
                                        // the only tag tracked for entry. Item tags and any
                                        // earlier card are discarded.
                                        this.tagantena1.clear();
                                        this.tagantena4.clear();
                                        this.tagantena1.put(key, segactual);
                                        this.tblReadUsuarioDAO.saveTblReadUsuario(key, antena1, segactual, Short.toString(tag.getPeakRSSI()), 1,1,0);

                                        // The new user's ID is read back right after saving, so
                                        // item tags later in this batch are saved under it rather
                                        // than under the previous user's ID.
                                        this.id_usuario = this.tblReadUsuarioDAO.readTblUsuario();
                                        String time = this.tblReadUsuarioDAO.readTblUsuariotime();

                                        //actualiza el registro al cual le envio el id de usuario correspondiente a la persona que diligencio el formulario de ingreso de materiales cuarentena
                                        this.tblReadDAO.updateTblRead(id_usuario, time);
                                    }
                                } else {
                                    // An item row is written only if none exists yet for this key,
                                    // user and antenna. The tag is stamped in tagantena1 either
                                    // way, so later reads take the refresh branch below.
                                    if (this.tblReadDAO.TblReadExist(key, this.id_usuario, antena1) == false) {
                                        this.tblReadDAO.saveTblRead(key, antena1, segactual, Short.toString(tag.getPeakRSSI()), this.id_usuario);
                                        postInfoMessage("ReadTag " + key + "count  unico tag" + tag.getAntennaID() + " rssi: " + tag.getPeakRSSI());
                                    }
                                    this.tagantena1.put(key, segactual);
                                }

                            } else {
                                // Re-reads only move the stamp forward, which keeps a tag that
                                // stays in view from timing out.
                                this.tagantena1.put(key, segactual);
                            }
                        }
                    }
                    //condicion para discriminar las demas antenas //////////////////////////////

                    ///aqui guardamos los tags que pasen por la antena 2
                    if (tag.getAntennaID() == antena2) {
                                                //se verificar si existe el tag en la segunda antena.
                        if (tagantena3.containsKey(key)) {

                            // Antenna 2 is recorded only for tags already tracked at antenna 3.
                            // The first sighting writes a row under the return user; later ones
                            // only refresh the stamp.
                            if (tagantena2.containsKey(key)) {

                                this.tagantena2.put(key, segactual);

                            } else {
                                this.tblReadDAO.saveTblRead(key, antena2, segactual, Short.toString(tag.getPeakRSSI()), this.id_usuario_devolucion);
                                System.out.println("Entro antena 2" + key + "seg" + segactual + " rssi:" + tag.getPeakRSSI());
                                this.tagantena2.put(key, segactual);

                            }
                        }

                    }
                    ///aqui termina la segunda antena.
                    ///aqui comienza a guardar los tags que pasan por la antena 3 y 4 
                    if (tag.getAntennaID() == antena3 || tag.getAntennaID() == antena4) {
                        
                        // An open entry for the tag is checked for expiry before any return
                        // handling, using 5 s and 30 s limits. An entry that just ran out
                        // therefore lets the tag start a return in this same read. Example: entry
                        // stamp 10:00:00, no antenna 4 stamp and segactual 10:00:31 remove the
                        // key.
                        if (tagantena1.containsKey(key)) {
                                if (tagantena4.containsKey(key)) {
                                    int sec = 5;
                                    Timestamp segcomparar = this.tagantena4.get(key);
                                    Timestamp segcomparar1 = this.tagantena1.get(key);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(segcomparar.getTime());
                                    cal.add(Calendar.SECOND, sec);
                                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                                    Calendar cal2 = Calendar.getInstance();
                                    cal2.setTimeInMillis(segcomparar1.getTime());
                                    cal2.add(Calendar.SECOND, sec);
                                    Timestamp segcom1 = new Timestamp(cal2.getTime().getTime());
                                    if (segactual.after(segcom) && segactual.after(segcom1)) {
                                        System.out.println("salio 1" + key);
                                        tagantena4.remove(key);
                                        tagantena1.remove(key);
                                    }
                                } else {
                                    Timestamp segcomparar = this.tagantena1.get(key);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(segcomparar.getTime());
                                    cal.add(Calendar.SECOND, 30);
                                    Timestamp segcom = new Timestamp(cal.getTime().getTime());
                                    if (segactual.after(segcom)) {
                                        System.out.println("salio 1" + key);
                                        tagantena1.remove(key);
                                    }
                                }
                        }
                        String inicial = key.substring(0, 1);
                        ///verificamos que el tag no se encuentra en la antena 1  
                        if (!tagantena1.containsKey(key)) {
                            if (!tagantena3.containsKey(key)) {

                                //No guardamos los tags que inicien en "E" en el tblread porque son tarjetas de usuario.
                                if (inicial.equals("E")) {
                                    // As with entry, a new return card is taken only when no
                                    // return is active. Its user ID is read back so that later
                                    // items in this batch are saved under it.
                                    if (this.tblReadUsuarioDAO.readTblReadUsuarioActivoDevolucion() == false) {
                                        postInfoMessage("usuario entro 3 " + key + "segundo " + this.segactual + " rssi :" + tag.getPeakRSSI());
                                        this.tagantena3.put(key, segactual);
                                        this.tblReadUsuarioDAO.saveTblReadUsuario(key, antena3, segactual, Short.toString(tag.getPeakRSSI()), 0 ,0,1);
                                        this.id_usuario_devolucion = this.tblReadUsuarioDAO.readTblUsuarioDevolucion();
                                        String time = this.tblReadUsuarioDAO.readTblUsuariotimeDevolucion();
                                        this.tblReadDAO.updateTblReadDevolucion(id_usuario_devolucion, time);
                                    }
                                } else {
                                    // Return item rows are deduplicated the same way as entry
                                    // rows, per key, return user and antenna 3.
                                    if (this.tblReadDAO.TblReadExist(key, this.id_usuario_devolucion, antena3) == false) {
                                        this.tblReadDAO.saveTblRead(key, antena3, segactual, Short.toString(tag.getPeakRSSI()), this.id_usuario_devolucion);
                                        postInfoMessage("entro 3 " + key + "segundo " + segactual + " rssi " + tag.getPeakRSSI());
                                    }
                                    this.tagantena3.put(key, segactual);
                                }

                            } else {

                                // Refreshes the return stamp of a tag that is already tracked,
                                // which delays its 30 s expiry.
                                this.tagantena3.put(key, segactual);
                            }
                        }
                    }

                    // verificamos en que punto esta un tag despues de haber pasado por la antena 1 donde puede estar  y el tiempo total que puede pasar dentro de la carreta.
                    if (tag.getAntennaID() == antena4) {
                        // Antenna 4 is recorded only for tags with an open entry, and only the
                        // first sighting is stored. The empty branch keeps the earlier stamp, so
                        // the timeout checks count from when the tag first reached antenna 4.
                        if (tagantena1.containsKey(key)) {

                            if (tagantena4.containsKey(key)) {

                            } else {

                                System.out.println(" tag entro key2:" + key + " segundo" + segactual + "rssi" + tag.getPeakRSSI());
                                this.tagantena4.put(key, segactual);
                                this.tblReadDAO.saveTblRead(key, antena4, segactual, Short.toString(tag.getPeakRSSI()), this.id_usuario);

                            }
                        }
                    }

                }////termina el for

            } else {
                // Access results: prints the memory bank data when present, otherwise the
                // operation status.
                for (int x = 0; x < myTags.length; x++) {

                    // Handle Tags for access mode
                    final TagData tag = myTags[x];
                    if (tag.getMemoryBankData() != null) {
                        postInfoMessage("TagID " + tag.getTagID() + tag.getMemoryBank().toString() + "  " + tag.getMemoryBankData());
                    } else {
                        postInfoMessage("TagID " + tag.getTagID() + "Access Status:  " + tag.getOpStatus().toString());
                    }
                }
            }
        }
    }

    void postStatusNotification(String statusMsg, String vendorMsg) {
        System.out.println("Status: " + statusMsg + " Vendor Message: " + vendorMsg);
    }

    static void postInfoMessage(String msg) {
        System.out.println(msg);
    }

    /**
     * Read events go to updateTags. Stop, buffer and disconnection events call SimpleInventory,
     * which blocks until the polling loop waits and then restarts inventory.
     */
    public class EventsHandler implements RfidEventsListener {

        @Override
        public void eventReadNotify(RfidReadEvents rre) {
            // Always passes false, so read events take the inventory branch of updateTags.
            updateTags(false);
        }

        @Override
        public void eventStatusNotify(RfidStatusEvents rse) {
            postInfoMessage(rse.StatusEventData.getStatusEventType().toString());
            STATUS_EVENT_TYPE statusType = rse.StatusEventData.getStatusEventType();

            // signalAll must be called with accessEventLock held, so the lock is taken and
            // released around it.
            if (statusType == STATUS_EVENT_TYPE.ACCESS_STOP_EVENT) {
                try {
                    accessEventLock.lock();
                    accessEventCondVar.signalAll();
                } finally {
                    accessEventLock.unlock();
                }
            }
            else if (statusType == STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                try { 
                    // Exceptions are printed and swallowed, so a failed restart does not propagate
                    // out of the listener.
                    SimpleInventory();  
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (InvalidUsageException ex) {
                    ex.printStackTrace();
                } catch (OperationFailureException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else if (statusType == STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT
                    || statusType == STATUS_EVENT_TYPE.BUFFER_FULL_EVENT) {
                postInfoMessage(statusType.toString());

                // It's time to “read out” the tag buffer
                try {

                    SimpleInventory();

                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (InvalidUsageException ex) {
                    ex.printStackTrace();
                } catch (OperationFailureException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (statusType == STATUS_EVENT_TYPE.DISCONNECTION_EVENT) {
                try {
                    // Inventory can only start again on a new connection.
                    myReader.connect();
                    SimpleInventory();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (InvalidUsageException ex) {
                    ex.printStackTrace();
                } catch (OperationFailureException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }
        
    /**
     * Configures and connects myReader, turns on the event types, registers the handler and then
     * enters SimpleInventory. It returns only after polling ends. retVal is set before polling, so
     * an exception from SimpleInventory still returns true, while a failure to connect or enable
     * events returns false.
     */
    public boolean connectToReader(final String readerHostName, final int readerPort) {

        boolean retVal = false;
        hostName = readerHostName;
        port = readerPort;

        myReader.setHostName(hostName);	        //Este usuario empleara el metodo setHostName(name) de la API
        myReader.setPort(port);	        //Este usuario empleara el metodo setPort(port) de la API

        try {

            postInfoMessage("Connecting to " + hostName);
            myReader.connect();

            // Events are enabled before the listener is added. Stop, buffer-full and disconnection
            // events feed the restart paths in EventsHandler.
            myReader.Events.setInventoryStartEvent(true);
            myReader.Events.setInventoryStopEvent(true);
            myReader.Events.setAccessStartEvent(true);
            myReader.Events.setAccessStopEvent(true);
            myReader.Events.setAntennaEvent(true);
            myReader.Events.setGPIEvent(true);
            myReader.Events.setBufferFullEvent(true);
            myReader.Events.setBufferFullWarningEvent(true);
            myReader.Events.setReaderDisconnectEvent(true);
            myReader.Events.setReaderExceptionEvent(true);
            myReader.Events.setTagReadEvent(true);
            // Read events carry no tag data, which is why updateTags fetches the tags from the
            // reader itself.
            myReader.Events.setAttachTagDataWithReadEvent(false);

            System.out.println("antena 1" + myReader.Config.Antennas.getAntennaConfig(antena1).getTransmitPowerIndex());

            ////Este metodo Addeventslistener agrega los eventos al equipo 
            myReader.Events.addEventsListener(eventsHandler);

            retVal = true;
            isConnected = true;
            postInfoMessage("Connected to " + readerHostName);
            postStatusNotification(API_SUCCESS, null);
            myReader.Config.setTraceLevel(TRACE_LEVEL.TRACE_LEVEL_ERROR);

            try {

                // Blocks here until DEAD is true. InvalidUsageException and
                // OperationFailureException from it fall through to the outer catches.
                SimpleInventory();
            } catch (InterruptedException | IOException ex) {

                ex.printStackTrace();

            }

        } catch (InvalidUsageException ex) {
            postStatusNotification(PARAM_ERROR, ex.getVendorMessage());
        } catch (OperationFailureException ex) {
            postStatusNotification(ex.getStatusDescription(), ex.getVendorMessage());
        }

        return retVal;
    }

}
