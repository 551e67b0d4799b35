/*
 * Holds the single NetManager, built when this class is first initialized through
 * NetManager.getInstance().
 */
package com.solreren.workerhome.core.d;

class NetManagerHolder{
    static NetManager INSTANCE = new NetManager();
}
