/*
 * Model-view-presenter contract for the Q&A topic screen: the presenter creates a topic, loads it,
 * adds an answer, publishes one question item and cancels by business type and id, while the view
 * shows the topic info and confirms the other four actions.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.QuestionInfo;

import java.util.Map;

public interface QuestionContract {
    interface Presenter extends BasePresenter {
        void createQuestionTopic(Map<String, Object> params);

        void getQuestionInfo();

        void addQuestion(Map<String, Object> params);

        void publishQuestionInfo(QuestionInfo.Result result);

        void cancel(String businessType, String businessId);
    }

    interface View extends BaseView {
        void showQuestionInfo(QuestionInfo questionInfo);

        void createSuccess();

        void addQuestionSuccess();

        void publishSuccess();

        void cancelSuccess();
    }
}
