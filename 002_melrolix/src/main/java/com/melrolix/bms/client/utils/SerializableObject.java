/*
 * Turns any Serializable object into Base64 text through Java serialization, and turns that text
 * back into an object. objToStr and strToObj mirror each other, and each prints the stack trace
 * and returns null on failure instead of throwing. main runs both directions as a demonstration.
 */
package com.melrolix.bms.client.utils;

import com.melrolix.bms.client.bean.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

public class SerializableObject {
	public static String objToStr(Serializable obj) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oout = new ObjectOutputStream(out);
			oout.writeObject(obj);
			// The MIME encoder breaks its output into lines, which is why strToObj must read it
			// with the MIME decoder, since that decoder skips those line breaks.
			String str=Base64.getMimeEncoder().encodeToString(out.toByteArray());
			oout.close();
			out.close();
			return str;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Object strToObj(String str) {
		try {
			ByteArrayInputStream inStream = new ByteArrayInputStream(
					Base64.getMimeDecoder().decode(str));
			ObjectInputStream oin = new ObjectInputStream(inStream);
			Object obj=oin.readObject();
			oin.close();
			inStream.close();
			return obj;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;

	}
	public static void main(String[] args){
		User user=new User();
		user.setUserDept("heelo");
		user.setUserLoginName("张三");
		user.setUserId("0001");
		
		System.out.println(objToStr(user));
		
		String s="rO0ABXNyACNjb20uc2lub3ZhdGVjaC5ibXMuY2xpZW50LmJlYW4uVXNlcr5ywmtsj4Q6AgAETAAIdXNlckRlcHR0ABJMamF2YS9sYW5nL1N0cmluZztMAAZ1c2VySWRxAH4AAUwADXVzZXJMb2dpbk5hbWVxAH4AAUwADHVzZXJSZWFsTmFtZXEAfgABeHIAJ2NvbS5zaW5vdmF0ZWNoLmJtcy5jbGllbnQuYmVhbi5EeW5hQmVhbtxtoNo+qYkYAgABTAAGdmFsdWVzdAATTGphdmEvdXRpbC9IYXNoTWFwO3hwcHQABWhlZWxvdAAEMDAwMXQABuW8oOS4iXA=";
		// The cast expects a User; a null result from a failed read passes the cast and is printed
		// as null.
		User u=(User)strToObj(s);
		
		System.out.println(u);
	}
	
}
