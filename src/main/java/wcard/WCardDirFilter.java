/*
 * Filters directory listings with a case-insensitive wildcard pattern, where '*' matches any run
 * of characters and '?' matches exactly one. The constructor splits the pattern into tokens once.
 * accept reduces each name to its lower-cased final path component and passes it to
 * iterateFragments. That method walks the tokens and recurses at each literal fragment, trying
 * later occurrences of the fragment when a '*' allows it.
 */
package wcard;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;
import java.util.Vector;

public class WCardDirFilter implements FilenameFilter {

	/**
	 * Holds the literal strings plus single "*" and "?" tokens in pattern order, so "*t??zip*"
	 * gives six tokens.
	 */
	Vector patternTokens;
	String asteriskString = new String("*");
	String questionString = new String("?");
	int numTokens;

	public static void main(String[] args) {
		
		WCardDirFilter f = new WCardDirFilter("*t??zip*");
		// Lists the folder named by the first argument, or a built-in default, through this
		// filter; list returns null when the folder cannot be read.
		String[] files = (new File(args.length > 0 ? args[0] : "D:\\inetpub\\ftproot\\")).list(f);
		if (files == null) {
			System.err.println("Cannot list the folder");
			System.exit(1);
		}
		
		
		System.out.println("Result List:");
		
		for (int i=0; i<files.length; i++){	
			System.out.println(files[i]);
		}
	}

	/***************************************************************************
	  Splits the lower-cased wildcard pattern into literal, '*' and '?' tokens
	***************************************************************************/
	public WCardDirFilter(String wildCardPattern) {
		super();
		patternTokens =  new Vector();	
		// Passing true keeps the delimiters as tokens, so each '*' and '?' comes out separately.
		StringTokenizer tokens = new StringTokenizer(wildCardPattern.toLowerCase(), "*?", true);
		while (tokens.hasMoreTokens())
			patternTokens.addElement(tokens.nextToken());
			 			
		patternTokens.trimToSize();
		numTokens = (patternTokens.size()); 
	}

	/***************************************************************************
		Overiding FilenameFilter interface method
	***************************************************************************/
	public boolean accept(File dir, String name) {
		File test = new File(name);
		name = test.getName().toLowerCase().trim();
		return iterateFragments(0, 0, name);
	}

	/***************************************************************************
		Iterates through and determines whether or not this file passes the filter
	***************************************************************************/
	private boolean iterateFragments(int startPos, int currentToken, String name) {		
	    
	    String currentTokenString;
	    boolean isLastToken, asteriskActive, endsWithTest;
	    int sindex, substrLength;
		int posDiff, questionMarks, startPosition;
		
		asteriskActive = false;
		sindex = substrLength = posDiff = questionMarks = 0;
		startPosition = startPos;
		
		int nameLength = name.length();	
			
		for (int i=currentToken; i<numTokens; i++) {
			currentTokenString = ((String)patternTokens.elementAt(i)).trim();
			isLastToken = (i == (numTokens - 1));
				 
			if (currentTokenString.compareTo(asteriskString) == 0) 		
				asteriskActive = true;
			else {		
				if (currentTokenString.compareTo(questionString) == 0) 		
					questionMarks++;
				else {
					substrLength = currentTokenString.length();	
					startPos += questionMarks;
					while (startPos < nameLength) {										
						// When the fragment is absent, indexOf gives -1, so sindex becomes
						// startPos - 1 and the first check below rejects the name.
						sindex = name.substring(startPos).indexOf(currentTokenString);
						sindex += startPos;
						endsWithTest = name.endsWith(currentTokenString);					
						posDiff = sindex-startPosition;
						
						// The search starts questionMarks characters past the fragment start; without
						// a preceding '*', the literal must start exactly there, so a larger gap fails.
						if ( (sindex < startPos) || 
							 (!asteriskActive && ((questionMarks - posDiff) < 0)) || 
							 (isLastToken && !endsWithTest)
							) 
							return false;	
						else if (isLastToken && (asteriskActive || sindex + substrLength == nameLength))
							return true;
							
						else {
							// Matches the remaining tokens after this occurrence. For "t12zip.txt"
							// against "*t??zip*", "t" is found at 0, the recursion skips two '?'
							// to search for "zip" from 3 and finds it at 3, and the trailing '*'
							// then accepts the rest.
							if (iterateFragments((sindex+substrLength), (i+1), name) == true) 
								return true;
							else if (!asteriskActive && ((questionMarks - posDiff) == 0))
								startPos = nameLength;  
							else 
								startPos = sindex + 1; 
						}
					}
					return false;
				}
			}		
		}
	
		// After the last token only '*' or '?' can remain; the rest of the name must hold the '?'
		// count, and without '*' exactly that.
		if ((!asteriskActive && (nameLength - startPosition > questionMarks)) || (nameLength - startPosition < questionMarks))
			return false; 
		else
			return true;		
	}
}
