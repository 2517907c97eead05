package com.ixvaza.maker.component.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus between screens: a subscriber registers a tag and gets an Observable of the events
 * posted under that tag from then on; it unregisters the same Observable when done.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * One subject per register call, listed under its tag; the copy-on-write list lets post
     * iterate while others register or unregister.
     */
    private final Map<Object, List<Subject<Object>>> subjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    /**
     * Events posted under tag from now on, cast to clazz.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        // Serialized so onNext from several threads reaches subscribers one at a time.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        list.add(subject);
        // The cast is unchecked: an event of another type posted under the tag fails with
        // ClassCastException in the subscriber.
        return (Observable<T>) (Observable<?>) subject;
    }

    /**
     * Stops the Observable returned by {@link #register(Object, Class)} for tag.
     */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        // Only the very Observable returned by register is found; onComplete ends its
        // subscriptions.
        if (list.remove(observable)) {
            ((Subject<?>) observable).onComplete();
        }
        // The tag is dropped with its last subscriber, so later posts under it go nowhere.
        if (list.isEmpty()) {
            subjects.remove(tag);
        }
    }

    /**
     * Posts content to every subscriber of tag.
     */
    public void post(Object tag, Object content) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        for (Subject<Object> subject : list) {
            // PublishSubject: a subscriber sees only events posted after it subscribed, and a tag
            // nobody registered drops the event.
            subject.onNext(content);
        }
    }

    /**
     * Posts an event without content under tag: subscribers receive {@code true}.
     */
    public void post(Object tag) {
        post(tag, Boolean.TRUE);
    }
}
