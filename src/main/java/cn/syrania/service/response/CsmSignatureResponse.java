/*
 * Holds the result of a signature or credential request: a nested set of temporary credentials, a
 * start time, an expiry given both as an int and as a string, and a request id. The class only
 * stores values and never converts or cross-checks them.
 */
package cn.syrania.service.response;

public class CsmSignatureResponse {

    private Credentials credentials;
    /**
     * expiredTime and startTime are plain ints and expiration is a String. Nothing in this class
     * links or validates them against each other.
     */
    private int expiredTime;
    private String expiration;
    private int startTime;
    private String requestId;

    public Credentials getCredentials() {
        return credentials;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Credentials is an inner class, not a static one. Creating an instance outside this class
     * therefore needs an enclosing response, as in response.new Credentials().
     */
    public class Credentials {

        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }


    }
}
