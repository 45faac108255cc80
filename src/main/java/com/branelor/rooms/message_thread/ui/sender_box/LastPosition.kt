package com.branelor.rooms.message_thread.ui.sender_box

import androidx.recyclerview.widget.RecyclerView

/** The adapter's last position; -1 (no position) when it is empty. */
fun RecyclerView.Adapter<*>.lastPosition(): Int = itemCount - 1
