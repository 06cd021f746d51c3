package com.quasalio.scripting;

/**
 * Chat line and its word count, kept as both number and text.
 */
public class ChatVars {
		public int wordcount=0;
		public String wordcountstr="0";
		public String line="";
}
