package com.org.intermediario.programa;

import com.garnera.rfid.api3.InvalidUsageException;
import com.garnera.rfid.api3.OperationFailureException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class main {

    /**
     * Only builds app, which blocks until the DEAD parameter reads true.
     */
    public static void main(String args[]) throws InvalidUsageException, OperationFailureException, IOException, InterruptedException
    {
        conectar();
    }
    
    //Trae el servidor 
    public static void server() {
        //declaramos

        final int PUERTO = 5000;
        String mensajeRecibido = null;
        
        try {
            ServerSocket sc = new ServerSocket(PUERTO);
            Socket so = new Socket();
            System.out.println("Esperando una conexi\ufffdn:");
            so = sc.accept();
            System.out.println("Uncliente se ha conectado");
            
            BufferedReader entrada = new BufferedReader(new InputStreamReader(so.getInputStream()));
            DataOutputStream salida = new DataOutputStream(so.getOutputStream());

            //informamos al cliente  
            System.out.println("Confirmando conexion al cliente....");
            salida.writeUTF("Conexi\ufffdn exitosa...n envia un mensaje :D");
        
            // entrada is never null, so the loop ends only through an exception.
            while (entrada != null) {

                mensajeRecibido = entrada.readLine();
                // Keeps only digits and dots, so "temp 900" gives 900. A dot left behind, a line
                // with no digits, or a null line at end of stream makes this throw and ends the
                // server.
                int mensajeRecibido2 = Integer.parseInt(mensajeRecibido.replaceAll("[^\\d.]", ""));
                if(mensajeRecibido2 > 800){
                    System.out.println(mensajeRecibido2);
                }
            }

        } catch (Exception e) {
            //Si tenemos algun error lo mostramos en consola
            System.out.println("Error: " + e.getMessage());
        }
  
    }
    
    public static void conectar() throws IOException, InterruptedException {
        new app();
    }
}
