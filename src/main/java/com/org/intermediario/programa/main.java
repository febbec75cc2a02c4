/*
 * Starts the program: main constructs app, which connects to the RFID reader and polls until the
 * stop flag is set. server is a separate listener on TCP port 5000. It greets one client, then
 * prints each number that client sends when it is above 800. main does not call it.
 */
package com.org.intermediario.programa;

import com.garnera.rfid.api3.InvalidUsageException;
import com.garnera.rfid.api3.OperationFailureException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;

public class main {

    public static void main(String args[]) throws InvalidUsageException, OperationFailureException, IOException, InterruptedException
    {
        conectar();
    }
    
    //Trae el servidor 
    public static void server() {
        //declaramos

        final int PUERTO = 5000;
        String mensajeRecibido = null;
        
        // Try-with-resources closes the server socket on exit. Only one client is ever accepted.
        try (ServerSocket sc = new ServerSocket(PUERTO)) {
            System.out.println("Esperando una conexi\ufffdn:");
            Socket so = sc.accept();
            System.out.println("Uncliente se ha conectado");
            
            BufferedReader entrada = new BufferedReader(new InputStreamReader(so.getInputStream()));
            DataOutputStream salida = new DataOutputStream(so.getOutputStream());

            //informamos al cliente  
            System.out.println("Confirmando conexion al cliente....");
            // writeUTF sends a two-byte length before the text, so the client has to read it in
            // that format.
            salida.writeUTF("Conexi\ufffdn exitosa...n envia un mensaje :D");
        
            // The loop ends when the client closes the connection.
            while (entrada != null) {

                mensajeRecibido = entrada.readLine();
                if (mensajeRecibido == null) {
                    break;
                }
                // Keeps only digits and dots, so "temp 900" gives 900 and "900.5" gives 900.5. A
                // line that leaves no number is passed over.
                BigDecimal valorRecibido;
                try {
                    // A line such as "1.2.3" still fails to parse and is skipped.
                    valorRecibido = new BigDecimal(mensajeRecibido.replaceAll("[^\\d.]", ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                // compareTo ignores scale, so 800 and 800.0 are both left out, while 800.01 is
                // printed.
                if(valorRecibido.compareTo(BigDecimal.valueOf(800)) > 0){
                    System.out.println(valorRecibido);
                }
            }
            so.close();

        } catch (Exception e) {
            //Si tenemos algun error lo mostramos en consola
            System.out.println("Error: " + e.getMessage());
        }
  
    }
    
    public static void conectar() throws IOException, InterruptedException {
        // Does not return until app's polling loop ends.
        new app();
    }
}
