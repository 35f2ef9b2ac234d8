/*
 * Classifies a client from its User-Agent string into a lower-case browser id, version parts,
 * platform, OS, JavaScript level, Gecko build, and boolean feature and quirk flags, all computed
 * once during construction. The constructor resets every field to a default and then runs the
 * detectors in a fixed order. Browser name and version come first, because the JavaScript, feature
 * and quirk tables are matched against that id and version through isBrowserEquivalent. Each table
 * entry is a comma list of specs such as "IE5+" or "NS4.05+". All regex tests go through contains,
 * which leaves its last successful match in the shared result field for the caller to read
 * straight away.
 */
package com.dalmevel.tapestry.browsersniffer;

import java.io.Serializable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.request.RequestContext;

/**
 * Provides information about the client browser.
 * 
 */
public class BrowserInfo implements Serializable
{

	/**
	 * Group 2 is the Windows name or family and group 3 the version after it. The one character
	 * before "win" may not be d, a or r, so "darwin" never counts and a "win" at the very start of
	 * the agent cannot match.
	 */
	private final static String WIN2_REGEXP = "([^dar]win[dows]*)[\\s]?([0-9a-z]*)[\\w\\s]?([a-z0-9.]*)";
	/**
	 * Only one alternative matches, so only one group is non-null. detectPlatform maps group 1 to
	 * "68k", group 2 or 4 to "osx" and group 3 to "ppc".
	 */
	private final static String MAC_REGEXP = "(68[k0]{1,3})|(ppc mac os x)|([p\\S]{1,5}pc)|(darwin)";
	private final static String OS2_REGEXP = "os/2|ibm-webexplorer";
	private final static String SUNOS_REGEXP = "(sun|i86)[os\\s]*([0-9]*)";
	private final static String IRIX_REGEXP = "(irix)[\\s]*([0-9]*)";
	private final static String HPUX_REGEXP = "(hp-ux)[\\s]*([0-9]*)";
	private final static String AIX_REGEXP =  "aix([0-9]*)";
	private final static String DEC_REGEXP = "dec|osfl|alphaserver|ultrix|alphastation";
	private final static String VMS_REGEXP = "vax|openvms";
	private final static String SCO_REGEXP = "sco|unix_sv";
	/**
	 * Tried last among the Unix checks, so an agent that also names a system matched earlier keeps
	 * that system's name.
	 */
	private final static String LINUX_REGEXP = "x11|inux";
	private final static String BSD_REGEXP = "(free)?(bsd)";
	private final static String UNIX_SYSTEM_V = "unix_system_v";
	private final static String NCR = "ncr";
	private final static String RELIANT_UNIX = "reliantunix";
	private final static String SINIX = "sinix";

	/**
	 * Parses a spec into name letters, major digits, any further digits and dots as the minor
	 * part, then an optional direction; "ns6.5-" gives "ns", "6", ".5" and "-".
	 */
	private final static String BROWSER_REGEX = "([a-z]+)([0-9]*)([0-9.]*)(up|dn|\\+|\\-)?";
	private static String BROWSERS_REGEX;
	static {
		// Joins every BrowserName in iteration order into one alternation as group 1. After the
		// name, slashes, spaces, letters or '(' are skipped; group 2 takes the first digits and
		// group 3 the optional dotted or lettered rest, so "name/6.05b1" yields "6" and ".05b1".
		StringBuffer tmp = new StringBuffer("(");
		Iterator i = BrowserName.iterator();
		while (i.hasNext()) {
			BrowserName browser = (BrowserName)i.next();
			tmp.append(browser.getName());
			if (i.hasNext()) {
				tmp.append("|");
			}
		}
		tmp.append(")")
			.append("[\\/\\sa-z(]*([0-9]+)")
			.append("([\\.0-9a-z]+)?");
		BROWSERS_REGEX = tmp.toString();
	}

	private final static String UNKNOWN = "Unknown";
	
	private final static String USER_AGENT =  "USER-AGENT";

	/**
	 * Indexed by the value of the matched BrowserName and lower-cased into _browserId, so several
	 * names can share one id, as the two leading entries do.
	 */
	private final static String[] BROWSERS = {
		"IE", "IE", "NS", "NS", "GA", "PX", "FB", "FB", "FX", "CH",	
		"CA", "EP", "SF", "KM", "MZ", "OP", "KQ", "IC", "LX", "LI",
		"MO", "AM", "OW", "HJ", "BX", "AV", "AW", "IB"
	};

	/**
	 * Entry i lists the specs whose match inverts _features[i] from the default set in initialize;
	 * an empty entry keeps its default. The length must equal the flag count, 13.
	 */
	private final static String[] BROWSER_FEATURES = {
		"", 													// Is browser broken beyond despair?
		"LI,LX", 												// hasNegativeBackPOST
		"LX", 													// hasExtendedOM
		"", 													// do_hgUser
		"OP3,LI,LX,NS1,MO,IE1,IE2", 							// hasImages
		"IE1,IE2,LI,LX", 										// hasSpansInOM
		"NS5+,IE5+,MZ,PX,FB,FX,CH,CA,SF,GA,KQ3+,OP7+,KM,EP",	// hasDcell
		"NS4+,IE4+,MZ,PX,FB,FX,CH,CA,SF,GA,KQ,OP7+,KM,EP", 		// hasInnerHTML is secure
		"LI,IE3+,NS5+,MZ,PX,FB,FX,CH,CA,SF,GA,KQ,OP7+,KM,EP",// hasCss1
		"IE5+,NS5+,MZ,PX,FB,FX,CH,CA,SF,GA,KQ,OP7+,KM,EP",   // hasPNG
		"IE5+,NS5+,MZ,PX,FB,FX,CH,CA,SF,GA,KQ,OP7+,KM,EP",   // hasnsPaintedBorders
		"", 													// do_hasActionBug
		""		 												// hasGetJavascriptInCss
	};

	/**
	 * Entry i lists the specs that set _quirks[i] to true; no quirk starts true.
	 */
	private final static String[] BROWSER_QUIRKS = {
		"NS,MZ,FB,PX,FX", // hasBorderTable 
		"E3,LI,LX",
		"IE",
		"IE5.5",
		"KQ",
		"IE6"
	};
		
	/**
	 * Entry i is passed to JavaScriptVersion.getEnum, and the first entry with a matching spec
	 * decides, so the empty entry is never chosen.
	 */
	private final static String[] JAVASCRIPT_VERSIONS = { 
		"NS5+,MZ,PX,FB,FX,GA,CH,CA,SF,KQ3+,KM,EP",		// 1.4
		"", 		// 1.3
		"NS4.05+,OP5+,IE5+",	// 1.2
		"NS4+,IE4+", 			// 1.1
		"NS3+,OP,KQ", 			// 1.0
		"NS2+,IE3+",			// 0.0
		"LI,LX,HJ"				/* javascript disabled */
	};
	
	/**
	 * Holds the match of the latest successful contains call, and each caller reads its groups
	 * before the next contains call replaces it. It is not serialized and is read only right after
	 * being set.
	 */
	private transient MatchResult result;

	private String _userAgent;
	private String _browserId;
	private String _platform;
	private String _os;
	private String _javascript;
	/**
	 * Stays null unless the agent carries "gecko/" followed by digits, which isGecko relies on.
	 */
	private String _gecko;
	private String _geckoVersion;
	private String _version;
	private String _majorVersion;
	private String _minorVersion;
	private String _letterVersion;
	/**
	 * Indexed by Feature and Quirk values, which must stay below BROWSER_FEATURES.length and
	 * BROWSER_QUIRKS.length.
	 */
	private boolean[] _features;
	private boolean[] _quirks;

	private Log logger = LogFactory.getLog(getClass());
	
	public BrowserInfo(String userAgent)
	{
		// A null agent becomes an empty string. Every contains call then fails, so all fields keep
		// their defaults.
		_userAgent = StringUtils.defaultString(userAgent);
		initialize();
	}
	
	
	public BrowserInfo(IRequestCycle cycle)
	{
		RequestContext context = cycle.getRequestContext();
		HttpServletRequest request =	context.getRequest();
		// Servlet header lookup ignores case, so this finds the usual User-Agent header; a request
		// without one is taken as an empty agent.
		_userAgent = StringUtils.defaultString(request.getHeader(USER_AGENT));
		initialize();
	}
	

	/**
	 * Detects browser capabilities.
	 */
	private void initialize()
	{
		// Set default attributes
		_browserId = UNKNOWN;
		_platform = UNKNOWN;
		_os = UNKNOWN;
		_javascript = JavaScriptVersion.JAVASCRIPT_0_0.getName();
		_geckoVersion = "";
		// Flags 0 to 5 start true and the rest start false. detectFeatures flips a flag on each
		// matching spec, so a table entry names the exceptions to this default.
		_features = new boolean[BROWSER_FEATURES.length];
		_features[0] = true; // Is browser broken beyond despair?
		_features[1] = true; // hasNegativeBackPOST
		_features[2] = true; // hasExtendedOM
		_features[3] = true; // do_hgUser
		_features[4] = true; // hasImages
		_features[5] = true; // hasSpansInOM
		_features[6] = false; // hasDcell
		_features[7] = false; // hasInnerHTML is secure
		_features[8] = false; // hasCss1
		_features[9] = false; // hasPNG
		_features[10] = false; // hasnsPaintedBorders
		_features[11] = false; // do_hasActionBug
		_features[12] = false; // hasGetJavascriptInCss

		_quirks = new boolean[BROWSER_QUIRKS.length];
		_quirks[0] = false; // hasBorderTable
		_quirks[1] = false;
		_quirks[2] = false;
		_quirks[3] = false;
		_quirks[4] = false;
		_quirks[5] = false;

		_version = "0";
		_majorVersion = "0";
		_minorVersion = "0";
		_letterVersion = "";

		// detectBrowser must run first, since JavaScript, feature and quirk detection all call
		// isBrowserEquivalent, which compares against _browserId and the version fields set here.
		detectBrowser();
		detectPlatform();
		
		detectJavaScript();
		detectFeatures();
		detectQuirks();
		// Runs last, so when it rewrites an "mz" version from the Gecko rv, the feature, quirk and
		// JavaScript results already computed keep the earlier version.
		detectGecko();
	}
	
	/**
	 * Returns the detected features in string format.
	 */
	public String toString()
	{
		// _gecko prints as "null" for agents without a Gecko build.
		StringBuffer buffer = new StringBuffer("{userAgent=").append(_userAgent);
		buffer.append(", platform=").append(_platform).append(", os=").append(_os);
		buffer.append(", browserId=").append(_browserId);
		buffer.append(", version=").append(_version);
		buffer.append(", majorVersion=").append(_majorVersion);
		buffer.append(", minorVersion=").append(_minorVersion);
		buffer.append(", letterVersion=").append(_letterVersion);
		buffer.append(", javascript=").append(_javascript);
		buffer.append(", gecko=").append(_gecko);
		buffer.append(", geckoVersion=").append(_geckoVersion);
		buffer.append(", features={");
		// Each Feature's value indexes _features, and each Quirk's value indexes _quirks.
		Iterator iterator = Feature.iterator();
		while (iterator.hasNext()) {
			Feature feature = (Feature)iterator.next();
			buffer.append(feature.getName()).append("=")
			  .append(_features[feature.getValue()]);
			if (iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append("}");
		buffer.append(", quirks={");
		iterator = Quirk.iterator();
		while (iterator.hasNext()) {
			Quirk quirk = (Quirk)iterator.next();
			buffer.append(quirk.getName()).append("=")
			  .append(_quirks[quirk.getValue()]);
			if (iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append("}");
		return buffer.toString();
	}
	
	public String getBrowserId() { return _browserId; }

	public String getPlatform() { return _platform; }

	public String getUserAgent() { return _userAgent; }

	public boolean hasFeature(Feature feature)	{ return _features[feature.getValue()]; }

	public boolean hasQuirk(Quirk quirk) { return _quirks[quirk.getValue()]; }

	public String getOs()	{ return _os; }

	public String getJavascript() { return _javascript; }

	public String getGecko() { return _gecko; }
	
	public boolean isGecko() { return ! (_gecko == null); }

	public String getGeckoVersion() { return _geckoVersion; }

	public String getVersion() { return _version; }

	/*
	 * Major version (ex: 4.0 --> 4)
	 */
	public String getMajorVersion() { return _majorVersion; }

	/*
	 * Minor version (ex : 4.05 --> .05)
	 */
	public String getMinorVersion() { return _minorVersion; }

	/*
	 * Letter version (ex : 4.0.2b1 --> .2b1)
	 */
	public String getLetterVersion() { return _letterVersion; }

	/*
	 * Internet Explorer browser ?
	 */
	public boolean isIexplorer() { return "ie".equals(_browserId); }

	/*
	 * Windows platforms ?
	 */
	public boolean isWindows() { return "win".equals( _platform ); }

	/*
	 * Netscape browser ?
	 */
	public boolean isNetscape() { return "ns".equals(_browserId); }

	/*
	 * Detect Windows platforms and its OS
	 */
	private boolean detectWin2()
	{
		Pattern pattern = compileRegex( WIN2_REGEXP );
		PatternMatcherInput input = new PatternMatcherInput( _userAgent );
		PatternMatcher matcher = new Perl5Matcher();
		MatchResult lastMatch = null;
		// Keeps only the last match in the agent, so a later Windows token overrides an earlier
		// one.
		while (matcher.contains(input, pattern)) {
			lastMatch = matcher.getMatch();
		}
		if (lastMatch != null) {
			// Only the name is lower-cased, and the version compares exactly as written. "Windows
			// NT 5.1" gives name "nt" and version "5.1", hence "xp"; "(Windows 98" gives "98" and
			// an empty version, hence "98".
			String name = lastMatch.group(2).toLowerCase();
			String version = lastMatch.group(3);
			if ((name.indexOf("nt") > -1) && version.equals("5.1"))
				name = "xp";
			else if (name.equals("2000"))
				name = "2k";
			else if ((name.indexOf("nt") > -1) && version.equals("5.0"))
				name = "2k";
			else if ((name.indexOf("9x") > -1) && version.equals("4.9"))
				name = "98";
			else if ("16bit".equals(name + version))
				name = "31";
			else
				name = name + version;
			_os = name;
			return true;
		}
		return false;
	}

	/*
	 * Detect Unix platform and its OS
	 */
	private boolean detectUnix()
	{
		boolean isUnix = true;
		// "SunOS 5.8" gives group 1 "Sun" and group 2 "5", hence "sun5". An "i86" match is
		// prefixed to "suni86" plus its digits.
		if (contains(_userAgent, SUNOS_REGEXP))	{
			String osName = result.group(1).toLowerCase();
			if (osName.indexOf("sun") == -1)
				osName = "sun" + osName;
			_os = osName + result.group(2);
		}	else if (contains(_userAgent, IRIX_REGEXP))	{
			_os = result.group(1) + result.group(2);
		}	else if (contains(_userAgent, HPUX_REGEXP))	{
			// "HP-UX 09" becomes "HPUX9": the dash is removed and parseInt drops the leading zero,
			// while the letters keep the agent's case.
			String osName = StringUtils.replace(result.group(1), "-", "");
			String version = result.group(2);
			// the version digits are optional in the user agent
			_os = StringUtils.isEmpty(version) ? osName : osName + Integer.parseInt(version);
		}	else if (contains(_userAgent, AIX_REGEXP)) {
			_os = "aix" + result.group(1);
		}	else if (contains(_userAgent, DEC_REGEXP)) {
			_os = "dec";
		}	else if (contains(_userAgent, VMS_REGEXP)) {
			_os = "vms";
		}	else if (contains(_userAgent, SCO_REGEXP)) {
			_os = "sco";
		}	else if (_userAgent.toLowerCase().indexOf(UNIX_SYSTEM_V) > -1) {
			_os = "unixware";
		}	else if (_userAgent.toLowerCase().indexOf(NCR) > -1) {
			_os = "mpras";
		}	else if (_userAgent.toLowerCase().indexOf(RELIANT_UNIX) > -1) {
			_os = "reliant";
		}	else if (_userAgent.toLowerCase().indexOf(SINIX) > -1) {
			_os = "sinix";
		}	else if (contains(_userAgent, BSD_REGEXP)) {
			// Group 1 is null unless "free" precedes "bsd", so "FreeBSD" stays "FreeBSD" and a
			// lone "BSD" gives "BSD".
			_os = StringUtils.defaultString(result.group(1)) + result.group(2);
		}	else if (contains(_userAgent, LINUX_REGEXP)) {
			_os = "linux";
		} else {
			isUnix = false;
		}
		return isUnix;
	}

	/*
	 * Detects platform
	 */
	private void detectPlatform()
	{
		// The order is Windows, Mac, OS/2, then Unix, and the first hit decides. With no hit,
		// platform and OS keep "Unknown".
		if (detectWin2()) {
			_platform = "win";
		} else if (contains( _userAgent, MAC_REGEXP )) {
			// Each later assignment overrides only when its group matched; "PPC Mac OS X" hits
			// group 2 and yields "osx".
			_os = result.group(1) != null ? "68k" : "";
			_os = result.group(2) != null ? "osx" : _os;
			_os = result.group(3) != null ? "ppc" : _os;
			_os = result.group(4) != null ? "osx" : _os;
			_platform = "mac";
		} else if (contains( _userAgent, OS2_REGEXP )) {
			_platform = "os2";
			_os = "os2";
		} else if (detectUnix()) {
			_platform = "*nix";
		}
	}

	/*
	 * Detects browser name and version
	 */
	private void detectBrowser()
	{
		Pattern pattern = compileRegex(BROWSERS_REGEX);
		PatternMatcherInput input = new PatternMatcherInput(_userAgent);
		PatternMatcher matcher = new Perl5Matcher();
		MatchResult lastMatch = null;
		// The last browser name found in the agent decides, so a name appearing later overrides an
		// earlier one.
		while (matcher.contains(input, pattern)) {
			lastMatch = matcher.getMatch();
		}
		if (lastMatch != null) {
			// The matched name's BrowserName value indexes BROWSERS. The id is stored lower-case,
			// which isIexplorer and isNetscape rely on.
			_browserId = BROWSERS[BrowserName.getEnum(lastMatch.group(1).toLowerCase()).getValue()].toLowerCase();
			_majorVersion = lastMatch.group(2);
			_minorVersion = ".0";
			// Group 3 is null when only a major is present, so "name 6" keeps minor ".0" and gives
			// version "6.0". A rest of ".05b1" gives minor ".05" and letter "b1", hence "6.05",
			// while a rest starting with a letter keeps minor ".0".
			if (contains(lastMatch.group(3), "([\\.0-9]+)?([\\.a-z0-9]+)?")) {
				if (result.group(1) != null) { _minorVersion = result.group(1); }
				if (result.group(2) != null) { _letterVersion = result.group(2); }
			}
			_version = _majorVersion + _minorVersion;
		}
	}

	/*
	 * Detects gecko based browser and it's version
	 */
	private void detectGecko()
	{
		// "Gecko/123" stores "123". The Gecko version then comes from "rv:" when present,
		// otherwise from an "m"-plus-digits token.
		if (contains(_userAgent, "gecko/([0-9]+)")) {
			_gecko = result.group(1);
			if (contains(_userAgent, "rv:([0-9a-z.+]+)")) {
				_geckoVersion = result.group(1);
			} else if (contains(_userAgent, "(m[0-9]+)")) {
				_geckoVersion = result.group(1);
			}
			// Only for id "mz" does the Gecko version replace the browser version: "1.7.5" gives
			// major "1", minor ".7.5" and an empty letter part.
			if (_browserId.equalsIgnoreCase("MZ") && contains(_geckoVersion, "([0-9]+)([\\.0-9]+)([a-z0-9+]?)")) {
				_version = _geckoVersion;
				_majorVersion = result.group(1);
				_minorVersion = result.group(2);
				_letterVersion = result.group(3);
			}
		}
	}

	/**
	 * Returns true if the detected browser 'equals' browser.
	 *
	 * Major and minor version numbers can be given in a 'xxup' or 'xxdn' format.  Use 'up' for 
	 * "this version and upwards", use 'dn' for "this version and downwards".
	 * Examples: ie5up, ns6dn, ns (matches Netscape browsers of any version)
	 * 
	 * @param browser String representation of a browser, could be a browser family
	 * or a strict version.
	 */
	public boolean isBrowserEquivalent(String browser)
	{
		// A spec that is empty or does not parse matches nothing. A name other than the detected
		// id, ignoring case, fails at once.
		if (contains(browser, BROWSER_REGEX)) {
			String name = StringUtils.defaultString(result.group(1));
			logger.debug("name->" + name);
			if (! _browserId.equalsIgnoreCase(name)) {
				return false;
			}
			String majorVersion = result.group(2);
			String minorVersion = result.group(3);
			String direction = StringUtils.defaultString(result.group(4)).toLowerCase();
			if (StringUtils.isEmpty(majorVersion)) {
				majorVersion = "";
			}
			if (StringUtils.isEmpty(minorVersion)) {
				minorVersion = "";
			}
			String lookingFor = majorVersion + minorVersion;
			logger.debug("name->" + name + " major->" + majorVersion + " minor->" + minorVersion + 
				" direction->" + direction + " lookingFor->'" + lookingFor + "'");
			// A spec without a minor part is held against the major version alone, so "ie6" matches
			// "6.0". Major versions compare as numbers: a longer one is higher, so "10.0" is above
			// "5"; majors of equal length, then the rest, compare as strings.
			String version = StringUtils.isEmpty(minorVersion) ? _majorVersion : _version;
			int comparison = _majorVersion.length() == majorVersion.length() ? version.compareTo(lookingFor)
				: _majorVersion.length() - majorVersion.length();
			// For "ie5up" on version 6.0, both majors are one character long, so "6" compares to
			// "5", which is positive and returns true. For "ie4.5dn" the minor part makes "6.0"
			// compare to "4.5", which is positive, so the result is false.
			if ("up".equals(direction) || "+".equals(direction)) {
				if (comparison >= 0) { return true; }
			}	else if ("dn".equals(direction) || "-".equals(direction)) {
				if (comparison <= 0) { return true; }
			}	else {
				if (comparison == 0) {return true; }
			}   
			// Reached only when the direction test failed. A bare name such as "ns" has an empty
			// lookingFor and so matches any version of that id.
			if (StringUtils.isEmpty(lookingFor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests for compatible browser for the given features.
	 */
	private void detectFeatures()
	{
		String[] browsers;
		int length = BROWSER_FEATURES.length;
		for (int i=0; i< length; i++) {
			// split returns no specs for an empty entry, so that flag keeps its default.
			browsers = StringUtils.split(BROWSER_FEATURES[i], ",");
			for (int j=0; j < browsers.length; j++) {
				if (isBrowserEquivalent(browsers[j])) {
					// A flag that starts true ends false after one match: hasImages starts true,
					// and an "LI" browser turns it off.
					_features[i] = ! _features[i];
				}
			}
		}
	}

	/**
	 * Determines if the client browser has any quirks that developer should take care of.
	 */
	private void detectQuirks()
	{
		String[] browsers;
		int length = BROWSER_QUIRKS.length;
		for (int i=0; i< length; i++) {
			browsers = StringUtils.split(BROWSER_QUIRKS[i], ",");
			for (int j=0; j < browsers.length; j++) {
				if (isBrowserEquivalent(browsers[j])) {
					// Any match sets the quirk, and later matches leave it true.
					_quirks[i] = true;
				}
			}
		}
	}

	/**
	 * Detects the javascript version: the first matching entry of JAVASCRIPT_VERSIONS wins.
	 */
	private void detectJavaScript()
	{
		int length = JAVASCRIPT_VERSIONS.length;
		boolean done = false;
		// done ends the outer loop once a version is chosen, so earlier entries take priority.
		for (int i=0; (i<length && !done); i++) {
			String[] browsers = StringUtils.split(JAVASCRIPT_VERSIONS[i], ",");
			for (int j=0; j < browsers.length; j++) {
				String browser = browsers[j];
				logger.debug("browser->"+browser);
				if (isBrowserEquivalent(browser)) {
					// An "ns" agent at 4.0 fails "NS4.05+" in entry 2, since "4.0" sorts below
					// "4.05", and matches "NS4+" in entry 3, giving getEnum(3).
					_javascript = JavaScriptVersion.getEnum(i).getName();
					done = true;
					break;
				}
			}
		}
	}

	/*
	 * Checks whether a string contains the specified regular expression
	 */
	private boolean contains(String text, String regex)
	{
		// Empty or null text fails without touching result, so a caller must not read result after
		// a false return.
		if(StringUtils.isEmpty(text)) {
			return false;
		}
		Pattern pattern = compileRegex( regex );
		PatternMatcherInput input = new PatternMatcherInput( text );
		PatternMatcher matcher = new Perl5Matcher();
		if (matcher.contains( input, pattern )) {
			result = matcher.getMatch();
			return true;
		}
		return false;
	}

	/*
	 * Compiles a regular expression
	 */
	private Pattern compileRegex(String regex)
	{
		Pattern pattern;
		try {
			PatternCompiler compiler = new Perl5Compiler();
			// Patterns are compiled case-insensitively on every call, so lower-case patterns match
			// mixed-case agents. A malformed pattern surfaces as an ApplicationRuntimeException.
			pattern = compiler.compile( regex, Perl5Compiler.CASE_INSENSITIVE_MASK );
		}
		catch (MalformedPatternException e) {
			throw new ApplicationRuntimeException(e);
		}
		return pattern;
	}
	
/**
 * Prints the detected fields and a few sample spec tests for the agent given as the first
 * argument.
 */
public static void main(String[] args) {
	BrowserInfo browserInfo = new BrowserInfo(args[0]);
	System.out.println("browserInfo " + browserInfo);
	System.out.println("isWindows " + browserInfo.isWindows());
	System.out.println("isBrowserEquivalent(\"ie5up\") " + browserInfo.isBrowserEquivalent("ie5up"));
	System.out.println("isBrowserEquivalent(\"sf\") " + browserInfo.isBrowserEquivalent("sf"));
	System.out.println("isBrowserEquivalent(\"ns6up\") " + browserInfo.isBrowserEquivalent("ns6up"));
	System.out.println("isBrowserEquivalent(\"ns6.5-\") " + browserInfo.isBrowserEquivalent("ns6.5-"));
	System.out.println("isBrowserEquivalent(\"ns7+\") " + browserInfo.isBrowserEquivalent("ns7+"));
	System.out.println("isBrowserEquivalent(\"ie4.5dn\") " + browserInfo.isBrowserEquivalent("ie4.5dn"));
	System.out.println("isIexplorer() " + browserInfo.isIexplorer());
	System.out.println("isNetscape() " + browserInfo.isNetscape());
	System.out.println("isMac " + "mac".equals(browserInfo.getPlatform()));
}
	
}
