/*
 * Checks the base request plumbing without a network. run() passes Results through BaseTransformer
 * and BaseEmptyTransformer and records on which thread each side ran. subscribe() feeds
 * BaseSubscriber fixed outcomes, with a proxy BaseView that logs every call it receives. offsets()
 * lays out a real RecyclerView and reads each child's insets to measure BaseSpacesItemDecoration.
 */
package com.caldalia.live.base;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldalia.live.AppTestBase;
import com.caldalia.live.R;
import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.bean.Result;
import com.caldalia.live.http.exception.RequestFailedException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** The request transformers, BaseSubscriber's branches and the list spacing. */
public class BaseRulesTest extends AppTestBase {
    /**
     * Filled by run() across all its calls within one test, so the final set shows every thread
     * either side used.
     */
    private final Set<String> threads = new HashSet<>();

    @Test
    public void transformersPassCodeOneAndFailOtherCodesOnTheMainThread() {
        Result<String> ok = result(1, "d");
        // Code 1 passes: BaseTransformer unwraps data, while BaseEmptyTransformer passes the whole
        // Result on.
        assertEquals("d", run(ok, new BaseTransformer<>()).values().get(0));
        assertEquals(ok, run(ok, new BaseEmptyTransformer<>()).values().get(0));
        // Any other code, zero or negative, becomes a RequestFailedException carrying code and
        // message, so code 0 with message m reads 0m.
        assertEquals("0m", failure(run(result(0, "m"), new BaseTransformer<>())));
        assertEquals("-2m", failure(run(result(-2, "m"), new BaseEmptyTransformer<>())));
        // Exactly these two entries mean the source always ran off the main thread and every event
        // reached the observer on it.
        assertEquals(Set.of("up:false", "down:true"), threads);
    }

    @Test
    public void subscriberToastsByFailureKindAndAlwaysHidesProgress() {
        String busy = "showProgress:" + app().getString(R.string.loading);
        String server = "toast:" + app().getString(R.string.server_error);
        // showProgress comes first with the loading text, and an HTTP error gets the generic
        // server message.
        assertEquals(busy + "\n" + server + "\nhideProgress",
                subscribe(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals(busy + "\ntoast:bad\nhideProgress", subscribe(new RequestFailedException(new ErrorResult(0, "bad"))));
        // A RequestFailedException without a result toasts nothing but still hides progress.
        assertEquals(busy + "\nhideProgress", subscribe(new RequestFailedException(null)));
        assertEquals(busy + "\n" + server + "\nhideProgress", subscribe(new IllegalStateException()));
        // On success the value reaches requestSuccess and hideProgress is logged twice, against
        // once for each failure above.
        assertEquals(busy + "\nsuccess:x\nhideProgress\nhideProgress", subscribe("x"));
        List<String> calls = new ArrayList<>();
        // Called without subscribing, so no showProgress is logged, and a null value is treated as
        // a server error.
        subscriber(calls).onNext(null);
        assertEquals(List.of(server, "hideProgress"), calls);
    }

    @Test
    public void spacingGivesTheFirstRowATopAndSplitsInnerColumnGaps() {
        // Linear list of three: each item gets 20 on its left, right and bottom, and only the
        // first item also gets a top of 20.
        assertEquals("20 20 20 20|20 0 20 20|20 0 20 20", offsets(new LinearLayoutManager(app()), 3));
        // Two columns: first-row items get top 20, and the shared inner edge is split 10 and 10
        // between the left column's right and the right column's left.
        assertEquals("20 20 10 20|10 20 20 20|20 0 10 20|10 0 20 20", offsets(new GridLayoutManager(app(), 2), 4));
        // the tall first item sends the third one to the right-hand column
        assertEquals("20 20 10 20|10 20 20 20|10 0 20 20",
                offsets(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), 3));
    }

    /**
     * msg and data both take the value, so a failure's message and a success's data are the same
     * known text.
     */
    private static Result<String> result(int code, String value) {
        Result<String> result = new Result<>();
        result.code = code;
        result.msg = value;
        result.data = value;
        return result;
    }

    private static String failure(TestObserver<?> observer) {
        observer.assertNoValues();
        ErrorResult error = ((RequestFailedException) observer.errors().get(0)).result;
        return error.code + error.message;
    }

    private <R> TestObserver<R> run(Result<String> result, ObservableTransformer<Result<String>, R> transformer) {
        TestObserver<R> observer = Observable.fromCallable(() -> {
            threads.add("up:" + (Looper.myLooper() == Looper.getMainLooper()));
            return result;
        }).compose(transformer).doOnEach(n -> threads.add("down:" + (Looper.myLooper() == Looper.getMainLooper()))).test();
        // The source runs off the main thread and events come back through the main looper, so the
        // observer is waited on until it terminates.
        waitFor(observer::isTerminated);
        return observer;
    }

    private static String subscribe(Object outcome) {
        List<String> calls = new ArrayList<>();
        (outcome instanceof Throwable ? Observable.error((Throwable) outcome) : Observable.just(outcome))
                .subscribe(subscriber(calls));
        return String.join("\n", calls);
    }

    private static BaseSubscriber<Object> subscriber(List<String> calls) {
        // The proxy records every BaseView call as its name plus first argument, so the log shows
        // in order what the subscriber asked the view to do.
        BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class<?>[]{BaseView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
        return new BaseSubscriber<Object>(view) {
            @Override
            public void requestSuccess(Object model) {
                calls.add("success:" + model);
            }
        };
    }

    private static String offsets(RecyclerView.LayoutManager manager, int count) {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(manager);
        list.addItemDecoration(new BaseSpacesItemDecoration(20));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The view type doubles as the item height: 300 for the first item and 100 for the
                // rest. onCreateViewHolder receives it as height.
                return position == 0 ? 300 : 100;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int height) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Exact measure and layout at 400 by 2000 place all children at once, without waiting for
        // a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Each child yields left, top, right and bottom insets, and the children are joined
            // with a bar in layout order.
            out.add(manager.getLeftDecorationWidth(v) + " " + manager.getTopDecorationHeight(v) + " "
                    + manager.getRightDecorationWidth(v) + " " + manager.getBottomDecorationHeight(v));
        }
        return String.join("|", out);
    }
}
