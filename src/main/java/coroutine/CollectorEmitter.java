/*
 * Combines Collector and Emitter for types that collect and emit.
 */
package coroutine;

public interface CollectorEmitter extends Collector, Emitter {}
