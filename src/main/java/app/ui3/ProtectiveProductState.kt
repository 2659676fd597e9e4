package app.ui3

/**
 * The tabs of a risk assessment's supporting products: ONE personal protective, TWO first aid,
 * THREE waste handling products.
 */
enum class ProtectiveProductState {
    ONE, TWO, THREE
}
