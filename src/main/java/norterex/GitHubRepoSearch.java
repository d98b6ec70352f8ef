package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Searches github.com for GIT repos.
 */
public class GitHubRepoSearch {
	private static final TraceLogger LOG = ServiceLocator.find("github.query.searchRepository");

	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

	/**
	 * Searches github.com for hosted repositories. Uses the current user's name
	 * and login token to login into github.
	 * 
	 * @param user The name of the owner to query for.
	 * @param authKey The login token for gitHub.
	 * @return a list of hosted repositories.
	 * @throws IOException if the query fails due to IO problems, like disconnected the network.
	 * @throws AppException if the query fails due to other problems
	 */
	public List searchRepositories(String user, String authKey) throws IOException, AppException {
		// The user name is URL-encoded into the path. Login and token are sent as request headers.
		URL url = new URL(System.getProperty("norterex.githubUrl", "https://github.com/api/v2/xml/")+"repos/show/"+StringUtils.urlEncode(user));
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.addRequestProperty("login", user);
		conn.addRequestProperty("token", authKey);
		// HttpURLConnection throws an IOException here for an error status. The stream is closed
		// even when parsing fails.
		final InputStream in = conn.getInputStream();
		final ValueHolder4 xml;
		try {
			final XmlDocumentReader reader = new XmlDocumentReader(in);
			xml = reader.parse();
		}
		finally {
			in.close();
		}
		final List resultList = new ArrayList();
		XmlElement3 doc = (XmlElement3)xml.getValue();
		// A response whose root is not a "repositories" array gives an empty list rather than an
		// error.
		if (!"repositories".equals(doc.getName()) || ! "array".equals(doc.getProperty("type"))) return resultList;

		// Each repository is parsed on its own. A malformed one is logged and skipped without
		// losing the others. Children not named "repository" are ignored.
		for (Iterator iter = doc.getChildren().iterator(); iter.hasNext();) {
			XmlElement3 repository = (XmlElement3)iter.next();
			try {
				if( "repository".equals(repository.getName()) )
					parseRepository(repository, resultList);
			}
			catch (GitDetectionException ex) {
				LOG.info("Error parsing the response from '"+url.toExternalForm()+"' - will be ignored", ex);
			}
		}
		return resultList;
	}

	/**
	 * name, url, owner and private are required. description and homepage become empty strings
	 * when missing.
	 */
	private void parseRepository(XmlElement3 repository, List resultList) throws GitDetectionException {
		String name = requiredText("name", repository);
		String description = optionalText("description", repository);
		String url = optionalText("homepage", repository);
		String gitUrl = requiredText("url", repository);
		String user = requiredText("owner", repository);
		boolean isPrivate = requiredBoolean("private", repository);

		resultList.add(new RemoteConfig(name, description, url, isPrivate, gitUrl, user));
	}

	private String optionalText(String elementName, XmlElement3 element) {
		String result = element.getChildText(elementName);
		return StringUtils.nullToEmpty(result);
	}

	private String requiredText(String elementName, XmlElement3 element) throws GitDetectionException {
		String result = element.getChildText(elementName);
		if( result == null )
			throw new GitDetectionException("no element '"+elementName+"' found");
		return result;
	}

	/**
	 * The element must have type="boolean" and contain exactly "true" or "false". Anything else
	 * throws.
	 */
	private boolean requiredBoolean(String elementName, XmlElement3 element) throws GitDetectionException {
		XmlElement3 child = (XmlElement3)element.getChild(elementName);
		if( child == null )
			throw new GitDetectionException("element '"+elementName+"' expected");
		if( ! "boolean".equals(child.getProperty("type")) )
			throw new GitDetectionException("boolean type expected");
		String text = child.getPath();
		if( "true".equals(text) )
			return true;
		if( "false".equals(text) )
			return false;
		throw new GitDetectionException("unexpected content found for element '"+elementName+"': '"+text+"'");
	}
}
