/*
 * Console tool that runs SQL over JDBC and prints result sets as tab-separated text. main connects
 * with fixed driver settings, binds two string ids into one prepared query and prints the rows.
 * main1 instead asks for connection settings through getConn, then loops reading SQL from the
 * console, strips a trailing semicolon and prints each result or error. Every console read goes
 * through the shared CONSOLE reader, and printResult is the common output path.
 */
package com.melrolix.bmsclient.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DbConnTest {
	private static final BufferedReader CONSOLE = new BufferedReader(new InputStreamReader(System.in));

	public static void main(String[] args) throws SQLException, ClassNotFoundException,
			IOException {
		String clsName = "oracle.jdbc.driver.OracleDriver";
		String url = "jdbc:oracle:thin:@127.0.0.1:1521:ora9i";
		String uname = "bms";
		String pwd = "bms";
		
		Class.forName(clsName);
		Connection con = DriverManager.getConnection(url, uname, pwd);
		
		///< 传入对象测试
		String sql = "SELECT * FROM BMS_USER t WHERE ID in (?, ?) ";
		// The two placeholders are bound as strings, in positions 1 and 2.
		PreparedStatement ps = con.prepareStatement(sql);
		
		ps.setString(1, "1");
		ps.setString(2, "4028864e2d93879e012d9388ad5d0001");
		printResult(ps.executeQuery());
	}
	public static void main1(String[] args) throws SQLException, ClassNotFoundException,
			IOException {
		Connection con = getConn();
		String sql = "select * from tab";

		// The loop has no exit. A failing query is reported, and the next prompt offers the last
		// SQL as its default.
		while (true) {
			try {
				// The previous statement is the default, so pressing Enter runs it again.
				sql = readConsoleLine("请输入查询SQL语句: ", sql);
				sql = sql.trim();
				// Input made only of spaces trims to an empty string, so charAt throws
				// StringIndexOutOfBoundsException, which the catch below reports.
				if ( sql.charAt(sql.length()-1) == ';') 
					sql = sql.substring(0, sql.length()-1);

				query(con, sql);
			} catch (Exception ex) {
				System.out.println("Error: " + ex.getMessage());
			}
		}
	}
	
	/**
	 * 从控制台读取信息
	 * @param prompt 提示信息
	 * @param isRequired 是否必须提供值
	 * @return
	 */
	public static String readConsoleLine(String prompt,  boolean isRequired){
		// One reader on System.in serves every call. Empty input is re-prompted only when
		// isRequired is true.
		String value = null;
		try {
			do{
				System.out.println(prompt);
				value = CONSOLE.readLine();
			}while((value==null || "".equals(value)) && isRequired);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	/**
	 * Prints the message, then a "-- " marker on the next line, and returns the raw line, which is
	 * null at end of input.
	 */
	static public String readConsole(String message) throws IOException{		
		
		System.out.println(message);
			
			System.out.print("-- ");			
			return CONSOLE.readLine();
	}
	
	public static String readConsoleLine(String prompt, String defaultValue){
		String value = readConsoleLine(prompt, false);
		// Null or empty input falls back to defaultValue. The notice is printed only when that
		// default is non-null.
		if(value == null || value.equals("") ){
			if(defaultValue != null)
				System.out.println("您未输入，采用默认值: " + defaultValue);
			value = defaultValue;
		}
		return value;
	}
	
	public static Connection getConn() throws ClassNotFoundException, SQLException{
		String clsName = "oracle.jdbc.driver.OracleDriver";
		String url = "jdbc:oracle:thin:@127.0.0.1:1521:ora9i";
		String uname = "bms";
		String pwd = "bms";
		
		clsName = readConsoleLine("连接类名(默认"+clsName+"): ",clsName);
		url = readConsoleLine("请输入连接URL地址(默认"+url+"): ",url);
		// The driver class is loaded before the credentials are asked for, so a wrong class name
		// fails before the user name prompt.
		Class.forName(clsName);
		uname = readConsoleLine("请输入用户名(默认:"+uname+"): ", uname);
		pwd = readConsoleLine("请输入用户名(默认:"+pwd+"): ",pwd);
		
		Connection con = DriverManager.getConnection(url,uname,pwd);
		System.out.println("连接成功(连接URL:"+con.getMetaData().getURL()+") , 数据连接对象: "+con);
		return con;		
	}
	
	public static void query(Connection con, String sql) throws SQLException{
		Statement st = con.createStatement();		
		// The finally block closes the Statement even when executeQuery or printResult throws.
		try {
			printResult(st.executeQuery(sql));
		} finally {
			st.close();
		}
	}
	
	public static void query(Connection con, String sql, Object value) throws SQLException{
		PreparedStatement ps = con.prepareStatement(sql);		
		// Only the first placeholder is bound, and value must be a String or the cast throws
		// ClassCastException.
		ps.setString(1, (String)value);
		printResult(ps.executeQuery());
		ps.close();
	}
	
	
	
	public static void printResult(ResultSet set) throws SQLException{
		ResultSetMetaData meta = set.getMetaData();
		int ct = meta.getColumnCount();
		// JDBC columns are 1-based, so the loop runs from 1 to ct inclusive. A SQL NULL prints as
		// the text "null" through string concatenation.
		for(int i=1; i<=ct; i++){
			System.out.print(meta.getColumnName(i)+"\t");
		}
		System.out.println();
		while(set.next()){
			for(int i=1; i<=ct; i++){
				System.out.print(""+set.getString(i)+"\t");
			}
			System.out.println();
		}
	}
}
