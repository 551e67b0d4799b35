/*
 * Click handler for one worker row. It records the row's position as the adapter's
 * selectedPosition, marks that row's select view and asks the adapter to redraw.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;

import com.solreren.workerhome.R;

class WorkerItemClickListener implements View.OnClickListener
{
	final Integer position;
	final WorkerViewHolder holder;
	final WorkerAdapter adapter;

	WorkerItemClickListener(WorkerAdapter adapter, Integer position, WorkerViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		adapter.selectedPosition = position;
		holder.selectView.setBackgroundResource(R.mipmap.select_worker_selected);
		// Rebinds the visible rows so they are redrawn against the new selectedPosition.
		adapter.notifyDataSetChanged();
	}
}
