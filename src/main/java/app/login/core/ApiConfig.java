package app.login.core;

/** The backend's address; runs and tests point it at the local backend. */
public class ApiConfig {

    /**
     * Keep the trailing slash, because WebActivity appends paths like "agreement/register"
     * directly.
     */
    public static String baseUrl = "http://localhost:8080/";
}
