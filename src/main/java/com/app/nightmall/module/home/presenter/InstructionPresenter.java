/*
 * Loads instruction content by type and announcement details by id, and both requests return an
 * InstructionBean through InstructionListener. Success goes to a separate view method for each
 * action. Errors and network failures from either action go to the same getInstructionError and
 * netError.
 */
package com.app.nightmall.module.home.presenter;

import com.app.nightmall.module.home.bean.InstructionBean;
import com.app.nightmall.module.home.contract.InstructionContract;
import com.app.nightmall.module.home.listener.InstructionListener;

public class InstructionPresenter implements InstructionContract.Presenter {

    InstructionContract.Model model;
    InstructionContract.View view;

    public InstructionPresenter(InstructionContract.Model model,InstructionContract.View view){

        this.model = model;
        this.view = view;

    }

    @Override
    public void getInstructionInfo(String type) {
        model.getInstructionInfo(type, new InstructionListener() {
            @Override
            public void Successful(InstructionBean successful) {
                view.getInstructionSuccess(successful);
            }

            @Override
            public void Error(String error) {
                view.getInstructionError(error);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }

    /**
     * An announcement detail arrives as the same InstructionBean type used for instructions and is
     * shown through announceDetailInfoSuccess.
     */
    @Override
    public void announceDetailInfo(String id) {
        model.announceDetailInfo(id, new InstructionListener() {
            @Override
            public void Successful(InstructionBean successful) {
                view.announceDetailInfoSuccess(successful);
            }

            // Announcement errors reuse getInstructionError, so that view method must handle
            // failures from both requests.
            @Override
            public void Error(String error) {
                view.getInstructionError(error);
            }

            @Override
            public void netError() {
                view.netError();
            }
        });
    }
}
