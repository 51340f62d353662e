/*
 * One process-wide PublishSubject carries TagEvent wrappers: post wraps a tag and an event, and
 * toObservable filters the stream by tag and type and unwraps it. Subscribers see only events
 * posted after they subscribe.
 */
package com.caldalia.live.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: post(tag, event) reaches every subscriber of toObservable with the same tag and a
 * matching type, on the posting thread.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets post be called from several threads while subscribers still receive events
     * one at a time.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(String tag, Object event) {
        mBus.onNext(new TagEvent(tag, event));
    }

    /**
     * Events posted under tag that are instances of type; others are skipped.
     */
    public <T> Observable<T> toObservable(String tag, Class<T> type) {
        // tag must be non-null here; a null event never passes isInstance, so it is dropped.
        return mBus.ofType(TagEvent.class)
                .filter(tagEvent -> tag.equals(tagEvent.tag) && type.isInstance(tagEvent.event))
                .map(tagEvent -> type.cast(tagEvent.event));
    }

    private static class TagEvent {
        final String tag;
        final Object event;

        TagEvent(String tag, Object event) {
            this.tag = tag;
            this.event = event;
        }
    }
}
