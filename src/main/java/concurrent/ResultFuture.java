package concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its owner completes with a value or an exception.
 */
public class ResultFuture<V> extends CompletableFuture<V> {
}
