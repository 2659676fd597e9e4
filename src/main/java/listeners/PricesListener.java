package listeners;

/**
 * Set on a PriceProgress to hear of its prices; PriceProgress hands the first loaded prices to
 * the product header behind it (ProductHeaderCallback).
 */
public interface PricesListener {
}
