/*
 * Handles question topics for a live: creating a topic, adding questions, loading the current
 * question info, toggling whether a question is published, and cancelling. Every method sends one
 * API request composed with BaseEmptyTransformer and bindLifecycle(), and on success calls the
 * matching QuestionContract view method. getQuestionInfo turns an untyped payload into
 * QuestionInfo, or passes null when the payload's string form is empty. publishQuestionInfo is the
 * only method that changes caller data: it flips the status of the item it was given once the
 * request succeeds.
 */
package com.caldalia.live.module.presenter;

import android.text.TextUtils;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.bean.QuestionInfo;
import com.caldalia.live.bean.Result;
import com.caldalia.live.module.contract.QuestionContract;
import com.caldalia.live.utils.Utils;

import java.util.Map;

public class QuestionPresenter extends BasePresenterImpl<QuestionContract.View> implements QuestionContract.Presenter {


    public QuestionPresenter(QuestionContract.View view) {
        super(view);
    }

    @Override
    public void createQuestionTopic(Map<String, Object> params) {
        // The caller supplies the complete parameter map for the new topic. Success carries no
        // data back to the view.
        App.getApiService().createQuestionTopic(params)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.createSuccess();
                    }
                });
    }

    @Override
    public void addQuestion(Map<String, Object> params) {
        App.getApiService().addQuestion(params)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.addQuestionSuccess();
                    }
                });
    }

    @Override
    public void getQuestionInfo() {
        App.getApiService().getQuestionInfo()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result<Object>>(mView) {
                    @Override
                    public void requestSuccess(Result<Object> data) {
                        // An empty string form of the payload means there is no question info, so
                        // the view receives null.
                        if (TextUtils.isEmpty(data.data.toString())) {
                            mView.showQuestionInfo(null);
                        } else {
                            // Otherwise the payload is serialised back to JSON with the shared
                            // Gson instance and parsed as QuestionInfo.
                            QuestionInfo questionInfo = App.gson.fromJson(App.gson.toJson(data.data), QuestionInfo.class);
                            mView.showQuestionInfo(questionInfo);
                        }

                    }

                });
    }

    @Override
    public void publishQuestionInfo(QuestionInfo.Result item) {
        Map<String, Object> params = Utils.getDefaultParams();
        // Only the item's id is added to the default parameters. No target status is sent.
        params.put("id", item.id);
        App.getApiService().publishQuestionInfo(params)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        // On success the status is flipped in place on the caller's item: 1
                        // becomes 0, and any other value becomes 1 (for example 0 becomes 1). This
                        // runs before publishSuccess, so the view already sees the new status when
                        // it reacts.
                        if (item.status == 1) {
                            item.status = 0;
                        } else {
                            item.status = 1;
                        }
                        mView.publishSuccess();
                    }
                });
    }

    @Override
    public void cancel(String type, String id) {
        // Adds type and id to the default parameters, in the same way as the cancel calls in the
        // lottery and vote presenters.
        Map<String, Object> params = Utils.getDefaultParams();
        params.put("type", type);
        params.put("id", id);
        App.getApiService().cancel(params)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.cancelSuccess();
                    }
                });
    }


}
