/*
 * Handles the reply to a collection request sent by ShareCommentLayout. Only the exact string
 * "success" stores the article locally, relabels the button as collected and sets the layout's
 * collected flag. Any other result, null included, only shows a failure toast.
 */
package com.bradetro.sky.code.common.control;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.DialogHelper;

class CollectionCallback implements StringCallback {

    final ShareCommentLayout layout;

    CollectionCallback(ShareCommentLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onResult(String result) {
        if("success".equals(result)){
            DialogHelper.showToast(layout.context, "收藏成功");
            ArticleStore.addCollection(layout.context, layout.article);
            layout.collectionButton.setText("已收藏");
            layout.collected = true;
        }else{
            DialogHelper.showToast(layout.context, "收藏失败,请重试!");
        }
    }
}
