package config;

/**
 * Where the shop backend is: its base URL, and the base site and language context of the chosen
 * country and language (LocalizationRepository.setLocale sets those two for every client).
 */
public class ServiceConfig {

    public static String baseSite;
    public static String context;

    /**
     * The catalogue's main category: a product search that names no category searches it.
     */
    public String defaultCategoryCode;

    private final String baseUrl;

    public ServiceConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
