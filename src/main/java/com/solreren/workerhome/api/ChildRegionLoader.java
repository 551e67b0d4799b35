/*
 * Loads the child regions of one parent ID from the local REGION table on a background thread. It
 * sends the resulting list of MyRegionEntity to the owning repository's handler as a Message with
 * what 2.
 */
package com.solreren.workerhome.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.solreren.workerhome.entity.MyRegionEntity;

import java.util.ArrayList;
import java.util.List;

class ChildRegionLoader extends Thread {
  final RegionRepository owner;
  final String parentId;

  ChildRegionLoader(RegionRepository owner, String parentId) {
    this.owner = owner;
    this.parentId = parentId;
  }

  @Override
  public void run() {
    DbHelper dbHelper = new DbHelper(owner.context);
    dbHelper.open();
    SQLiteDatabase db = dbHelper.getDatabase();
    List<MyRegionEntity> mList = new ArrayList();

    try {
      // parentId is bound as a query argument, and String.valueOf turns a null parentId into the
      // text "null", which then matches no real parent.
      Cursor cursor = db.rawQuery("SELECT id,name FROM REGION WHERE parent_id=?", new String[]{String.valueOf(parentId)});
      while (cursor.moveToNext()) {
        MyRegionEntity region = new MyRegionEntity();
        region.id= cursor.getString(0);
        region.name = cursor.getString(1);
        region.parentId=parentId;
        mList.add(region);

      }
      // The closing calls and the message are inside the try, so if the query throws, the handler
      // gets no message and the database is left open.
      cursor.close();
      dbHelper.close();
        db.close();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = mList;
        owner.handler.sendMessage(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
