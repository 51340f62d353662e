/*
 * Supplies an RxLifecycle transformer that ties a stream to the provider's lifecycle.
 */
package com.caldalia.live.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LifecycleProvider {

    <E> LifecycleTransformer<E> bindLifecycle();
}
