/*
 * Connects a view for Meiwu custom options to the user and pocket REST sources: public methods
 * send requests, and Otto @Subscribe handlers receive the matching response events and push
 * results into the view. Loading options is a two-step chain, because the option response triggers
 * a synchronous baby-list fetch on a worker thread, and that list is attached to certain option
 * groups before the view sees them. Adding, updating or deleting a baby each reloads the baby
 * list, and an AlterInfoResponse triggers a fresh user info request.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.CustomMadeQingDanView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class CustomMadeQingDanPresenter extends Presenter {
    private UserRestSource userRestSource ;
    private PocketRestSource pocketRestSource ;
    private CustomMadeQingDanView customMadeQingDanView;
    private Activity activity;
    public CustomMadeQingDanPresenter(Activity activity, CustomMadeQingDanView customMadeQingDanView){
        this.activity = activity;
        this.customMadeQingDanView = customMadeQingDanView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
    }

    public void getData(int updateType){
        userRestSource.listMeiwuCustomOption(updateType);
    }
    public void uploadData(String data,boolean isFirstDialog){
        userRestSource.updateMeiwuCustomOption(data,isFirstDialog,ZalteriaApplication.getContext());
    }
    public void uploadUserInfo(UserDTO user){
        userRestSource.alterInfo(user);
    }

    /**
     * Only a 200 response is handled. The merge runs on a ThreadManager worker because
     * listBabySync returns its result directly, so getOptionData is also called from that worker
     * thread.
     */
    @Subscribe
    public void listMeiwuCustomOptionResponse(final UserRestResponse.ListMeiwuCustomOptionResponse response){
        if (response.code == HttpURLConnection.HTTP_OK){
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PocketRestResponse.ListBabyResponse listBabyResponse = pocketRestSource.listBabySync();
                    if (response.data!=null){
                        List<CustomOptionItemDTO> list = response.data.list;
                        if (list!=null&&!list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                // Each option item whose groupType is 1 gets the same baby list
                                // object, cast through a raw List. Items of other group types are
                                // left untouched.
                                if (list.get(i).groupType == 1) {
                                    list.get(i).babyDTOList = (List) listBabyResponse.data;
                                }
                            }
                        }
                        customMadeQingDanView.getOptionData(response.data);
                    }
                }
            });
        }
    }

    /**
     * Shared by the three baby-change handlers below. It refetches the list synchronously on a
     * worker thread and skips the view update when the response has no data.
     */
    private void listBaby(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.ListBabyResponse listBabyResponse = pocketRestSource.listBabySync();
                if (listBabyResponse.data!=null){
                    customMadeQingDanView.setBabyView((List)listBabyResponse.data);
                }
            }
        });
    }

    @Subscribe
    public void updateMeiwuCustomOptionResponse(UserRestResponse.UpdateMeiwuCustomOptionResponse response){
        if (response.code==HttpURLConnection.HTTP_OK){
            // On success this sets the static refreshForSex flag on DiscoveryTagMarkListPresenter
            // and requests tuijianPindaoList again. Otherwise the server's message is shown as a
            // toast.
            DiscoveryTagMarkListPresenter.refreshForSex = true;
            MeiwuRestSource meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
            meiwuRestSource.tuijianPindaoList();
        }else {
            ToastFactory.showNormalToast(response.message);
        }
        // uploadSuccess is called after both branches, whatever the response code.
        customMadeQingDanView.uploadSuccess();
    }

    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse response){
        listBaby();
    }
    @Subscribe
    public void updateBabyList(PocketRestResponse.UpdateBabyResponse response){
        listBaby();
    }
    @Subscribe
    public void deleteBabyList(PocketRestResponse.DeleteBabyResponse response){
        listBaby();
    }
    /**
     * Runs on any AlterInfoResponse without checking its code, and requests the user info again.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        userRestSource.getInfo();
    }
}
