package com.bumptech.glide.manager;

// Glide's RequestManagerTreeNode under its shrunk name (a marker here: nothing asks it for descendants).
public interface n {
}
