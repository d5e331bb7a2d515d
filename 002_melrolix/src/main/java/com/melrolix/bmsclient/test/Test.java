/*
 * Standalone experiments, each in its own static method; only main runs as the program entry.
 * main0 writes two User objects to a file with Java serialization, and main3 reads them back.
 * main1 lists the local network interfaces and their addresses. main2 and main each start a
 * separate thread next to the main thread, and main9 prints a MIME Base64 encoding of a string's
 * bytes.
 */
package com.melrolix.bmsclient.test;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Base64;
import java.util.Enumeration;

public class Test {

	static class User implements Serializable {
		/**
		 * The fixed serialVersionUID lets main3 read the objects main0 wrote, as long as the class
		 * stays compatible.
		 */
		private static final long serialVersionUID = -5128172300942221913L;
		String name = "123";
		String sex = "456";
	}
	public static void main1(String[] args) throws UnknownHostException, SocketException  {
		System.out.println("Host:\t"+InetAddress.getLocalHost()+"\n");
		
						Enumeration<NetworkInterface> en = NetworkInterface
								.getNetworkInterfaces();
				
				// For each interface, its name is printed, followed by each of its addresses on a
				// tab-indented line.
				while (en.hasMoreElements()) {
					NetworkInterface networkinterface = en.nextElement();
					System.out.println(networkinterface.getName());
					Enumeration<InetAddress> addresses = networkinterface
							.getInetAddresses();
					while (addresses.hasMoreElements()) {
						System.out.println("\t"
								+ addresses.nextElement().getHostAddress());
					}
	    }
	}
	
	public static void main3(String[] args) throws IOException, ClassNotFoundException  {
		
		FileInputStream input = new FileInputStream("d:/tmp/test.dat");
	     ObjectInputStream in = new ObjectInputStream(input);
	     User user = null;
	     // readObject returns the objects in the order main0 wrote them, then throws EOFException.
	     try {
	    	 while((user = (User)in.readObject()) != null){
	    		 System.out.println(in.available());
	    		 System.out.println(user.name);
	    	 }
	     } catch (EOFException e) {
	    	 // the end of the file ends the loop
	     }
	}
	
	public static void main0(String[] args) throws IOException
	{
		// The file is overwritten on each run; FileNotFoundException is thrown if the directory
		// does not exist.
		FileOutputStream output = new FileOutputStream("d:/tmp/test.dat");
	     ObjectOutputStream put = new ObjectOutputStream(output);
	     put.writeObject(new User());
	     put.writeObject(new User());
	     
	     
	     // Closing flushes the object stream and closes the file; the written objects may not
	     // reach the file without it.
	     put.close();
	}
	
	public static void main2(String[] args)
	{
		Thread th = new Thread(new Runnable(){
			@Override
			public void run() {
				System.out.println("Hello");
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}			}
			
		});
		// main returns right after start, but the JVM keeps running until this non-daemon thread
		// finishes its 5 second sleep.
		th.start();
		System.out.println("finally");
	}
	
	public static void main9(String[] args) {
		
		// getBytes() uses the platform default charset, so the encoded output can differ between
		// platforms.
		System.out.println(Base64.getMimeEncoder().encodeToString("中华人民共和国".getBytes()));
	}
	
	public static void main(String[] args) throws InterruptedException
	{
	    Thread th = new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println(" running ... ");
			}
		});
		th.start();
		// The main thread sleeps 10 seconds, longer than the worker's 5, so " running ... "
		// normally prints before "Over".
		Thread.sleep(10000);
		
		System.out.println("Over");
	    
	}

}
