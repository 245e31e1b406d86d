/*
 * Holds a number string and two boolean flags, given as msg_block and call_block at construction,
 * with a getter for the number and a getter and setter for each flag.
 */
package com.jalnenix.callblocker;

public class ListModel {
	private String number="";

	
	private boolean chkMsg=false;
	private boolean chkCall=false;
	
	
	public ListModel(String number,boolean msg_block,boolean call_block)
	{
		this.number=number;
		
		
		this.chkMsg=msg_block;
		this.chkCall=call_block;
	}
	
	public String getNumber()
	{
		return number;
	}

	public void setMsg(boolean c) {
		chkMsg=c;
	     
		
	}
	
	
	public void setCall(boolean c)
	{
		chkCall=c;
	}
		
	
	public boolean getMsg()
	{
		return chkMsg;
	}
	
	public boolean getCall()
	{
		return chkCall;
	}
	
	
}
