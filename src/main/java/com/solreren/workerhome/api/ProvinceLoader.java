/*
 * Loads the top-level regions, those whose parent_id is '1', from the local REGION table on a
 * background thread. It then sends the list of MyRegionEntity to the owning repository's handler
 * as a Message with what 1.
 */
package com.solreren.workerhome.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.solreren.workerhome.entity.MyRegionEntity;

import java.util.ArrayList;
import java.util.List;

class ProvinceLoader extends Thread {
  final RegionRepository owner;

  ProvinceLoader(RegionRepository owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    DbHelper dbHelper = new DbHelper(owner.context);
    dbHelper.open();
    SQLiteDatabase db = dbHelper.getDatabase();
    List<MyRegionEntity> mList = new ArrayList();

    try {
      Cursor cursor = db.rawQuery("SELECT id,name FROM REGION WHERE parent_id='1'", null);
      while (cursor.moveToNext()) {
        MyRegionEntity region = new MyRegionEntity();
        region.id= cursor.getString(0);
        region.name = cursor.getString(1);
        region.parentId="1";
        mList.add(region);

      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // These steps come after the catch, so the handler gets a message even when the query fails.
    // Its list holds any rows read before the failure, or none at all.
    dbHelper.close();
    db.close();
    Message msg = new Message();
    msg.what = 1;
    msg.obj = mList;
    owner.handler.sendMessage(msg);
  }
}
