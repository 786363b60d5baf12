package com.quavovex.bisoftsuite.utility;

import java.io.Serializable;
import java.util.Iterator;

/* Tree List.
 * 
 * 노드의 갯수를 따로 갖고있지 않는다.  
 */
public final class TreeList implements Iterable<Object>, Iterator<Object>,
		Serializable {

	private static final long serialVersionUID = 9167301988919313388L;
	private TreeNode mRoot;
	private TreeNode mPointer;

	// 식별자
	// add 할 때 분기가 생길 가능성이 있으면 True, 그렇지 못하면 false;
	boolean isBranchFlag;
	boolean isEnd;

	// 현재 노드의 위치를 계산하려는 목적으로 만들어졌다.
	// Pop을 통해 top 위치를 찾고, top에 노드의 상태를 변경시켜서, 개별 노드의 새로운 상태를 변경 시켜야
	// 위치를 정확하게 계산할 수 있다.
	final Stack2 mPointerLastParent = new Stack2();

	private TreeNode mIteratorNext;
	private Stack2 iteratorLastParent;

	public TreeList() {
		mRoot = null;
		mPointer = null;
		mIteratorNext = null;

		isBranchFlag = false;
		isEnd = false;
		iteratorLastParent = new Stack2();
	}

	/*
	 * 현재 커서의 위치를 기준으로 데이터를 추가
	 */
	public void add(Object data, Direction type) {
		// The cursor becomes the parent whether the new node lands to its right or below it.
		TreeNode newNode = new TreeNode(data, null, null, mPointer);

		// A pending branch marks the new node so that the next add goes below it.
		if (isBranchFlag)
			newNode.nodeStatus = 1;
		if (mRoot != null)// null 이 아닌경우

		{

			// The cursor's status picks the link: 0 gives right, 1 gives down, and any other value
			// also gives right.
			Direction type2 = accuratePositionCaluclator();

			switch (type2) {
			case RIGHT: {
				mPointer.right = newNode;
				mPointer = newNode;
				break;
			}
			case DOWN: {
				mPointer.down = newNode;
				mPointer = newNode;
				break;
			}
			case TOP: {
				mPointer.right = newNode;
				mPointer = newNode;
				break;
			}
			default:
				break;
			}

		} else {
			mRoot = newNode;
			mPointer = newNode;
			// The root is pushed first and updatemPointerPosition never pops the last entry, so
			// the root stays at the bottom.
			mPointerLastParent.push(mRoot);
		}

		// Push after linking so the top of the stack is the node that just opened a branch.
		if (isBranchFlag) {
			mPointerLastParent.push(mPointer);
			isBranchFlag = false;
		}

		// isEnd 상태일 때, 리스트를 닫아줘야 된다.
		// top의 상태를 바꾸고, NodeStatus를 변경시키고, pop 을 해야된다.
		// pop을 하면 mPointerLastParent size 가 왼쪽에서 오른쪽 움직임을
		// 반영시킨다.
		if (isEnd) {
			setmPointerLastParentPeekNodeStatus(2);
			updatemPointerPosition();
			isEnd = false;
		}

	}

	// pointerLastParent 의 top 노드 상태를 재설정한다.
	public void setmPointerLastParentPeekNodeStatus(int status) {
		// Needs a non-empty stack; on an empty stack pop returns null and setting the status
		// fails.
		TreeNode target = (TreeNode) mPointerLastParent.pop();
		target.nodeStatus = status;
		mPointerLastParent.push(target);
	}

	private Direction accuratePositionCaluclator() {
		Direction result;
		int nodeStatus = mPointer.nodeStatus;
		if (nodeStatus == 0)
			result = Direction.RIGHT;
		else if (nodeStatus == 1)
			result = Direction.DOWN;
		else
			result = Direction.TOP;
		return result;
	}

	// 새 mPointer 설정한다.
	public void updatemPointerPosition() {

		// With a stack of [root, A], the cursor moves to A and the stack becomes [root]; with
		// [root] alone, the cursor moves to root.
		if (mPointerLastParent.size() == 1) {

			mPointer = (TreeNode) mPointerLastParent.peek();

		} else {

			mPointer = (TreeNode) mPointerLastParent.pop();

		}

		// mPointerLastParent의 size가 1인경우, pop을 하면 안된다.
		// root가 존재하는데 pop을 함으로써, 비어있는 mPointerLastParent를 만들어버린다.
		// size 가 1이 아니면, pop해서 pointer를 재 설정하고,

	}

	/**
	 * 在目標節點的前面插入新的節點
	 * 
	 * @param target
	 * @param data
	 */
	public void addBefore(Object target, Object data) {
		// The target must be in the tree; an unknown target gives null here and the next line then
		// fails.
		TreeNode targetNode = findInTree(mRoot, target);
		TreeNode targetParentNode = targetNode.parent;
		// The new node takes the target's down or right slot, and the target becomes its right
		// sibling.
		TreeNode addingNode = new TreeNode(data, targetNode, null,
				targetParentNode);
		if (targetParentNode != null) {

			if (targetParentNode.down == targetNode) {

				targetParentNode.down = addingNode;
			} else {
				targetParentNode.right = addingNode;
			}
		} else {
			// is mRoot

			mRoot = addingNode;
		}
		targetNode.parent = addingNode;
	}

	/**
	 * 添加新的節點在這個target 的右邊或下面
	 * 
	 * @param target
	 * @param data
	 * @param type
	 */
	public void append(Object target, Object data, Direction type) {

		TreeNode targetNode = findInTree(mRoot, target);
		TreeNode addingData = new TreeNode(data, null, null, targetNode);

		// If the target is not found, nothing is linked; otherwise any existing right or down link
		// is replaced.
		if (targetNode != null) {
			switch (type) {
			case RIGHT:
				targetNode.right = addingData;
				break;
			case DOWN:
				targetNode.down = addingData;
				// While this node is the cursor, the next add links to its right instead of below
				// it.
				targetNode.nodeStatus = 2;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 刪除節點
	 * 
	 * @param target
	 */
	public void delete(Object target) {
		// The target's right sibling takes its place, and its down subtree leaves the tree with
		// it.
		TreeNode targetNode = findInTree(mRoot, target);
		TreeNode parentNode = targetNode.parent;
		TreeNode rightNode = targetNode.right;
		if (parentNode != null) {

			if (parentNode != mRoot) {

				if (parentNode.down == targetNode) {

					parentNode.down = rightNode;
					if (rightNode == null) {

						mPointer = parentNode;
					}

					if (rightNode == null
							&& targetNode.nodeStatus == 2) {
						targetNode.nodeStatus = 1;
					}
				} else {

					if (parentNode.right == targetNode) {

						parentNode.right = rightNode;

						if (targetNode.right == null) {

							mPointer = parentNode;
						}
					} else {

						parentNode.down = rightNode;
						if (rightNode == null) {

							mPointer = parentNode;
						}

						if (rightNode == null
								&& targetNode.nodeStatus == 2) {
							targetNode.nodeStatus = 1;
						}
					}

				}

			} else {

				if (parentNode.down == targetNode)
					parentNode.down = rightNode;
				else
					parentNode.right = rightNode;
				if (targetNode.right == null) {

					mPointer = parentNode;
				}
			}

		} else {
			// is root
			mRoot = rightNode;
		}
		if (rightNode != null) {
			rightNode.parent = parentNode;
		}

		// Removing the node from the branch stack keeps the cursor from returning to a node
		// outside the tree.
		if (mPointerLastParent.contains(targetNode)) {
			mPointerLastParent.remove(targetNode);
		}

	}

	/**
	 * 遞迴實做查詢
	 * 
	 * @param node
	 * @param target
	 * @return
	 */
	public TreeNode findInTree(TreeNode node, Object target) {
		if (node != null) {
			// == 로 같은 객체인지 비교한다.
			if (node.data == target) {
				return node;
			}
			// Depth first, children before right siblings, and the first match wins.
			TreeNode result;
			if (node.down != null) {
				result = findInTree(node.down, target);
				if (result != null) {
					return result;
				}
			}
			if (node.right != null) {
				result = findInTree(node.right, target);
				if (result != null) {
					return result;
				}
			}
		}

		return null;
	}

	/**
	 * 將子節點複製成新的 TreeList
	 * 
	 * @param startlisttag
	 */
	public TreeList getSubTreeList(Object startlisttag) {

		// Copies only the tag node's children, not the node itself; a node without children gives
		// an empty list.
		TreeNode newlistNode = findInTree(mRoot, startlisttag);
		TreeList newTreeList = new TreeList();

		if (newlistNode.down != null) {

			copyTreeList(newTreeList, newlistNode.down, Direction.RIGHT);
		}

		return newTreeList;

	}

	public boolean getisBranchFlag() {

		return isBranchFlag;
	}

	public void setisBranchFlag(boolean isBranchFlag) {

		this.isBranchFlag = isBranchFlag;
	}
	

	/**
	 * 遞迴實做資料複製
	 * 
	 * @param target
	 * @param node
	 * @param type
	 */
	private void copyTreeList(TreeList target, TreeNode node, Direction type) {

		// 모든 노드들이 target에 복사된다
		// A node with children opens a branch, so its first child goes below it.
		target.setisBranchFlag(node.down != null);
		target.add(node.data, type);
		// The type argument does not steer placement, because add links each node by the cursor's
		// nodeStatus.
		if (node.down != null) {

			copyTreeList(target, node.down, Direction.DOWN);
			// Closes the branch as an end does, so the node's right sibling goes to its right.
			target.setmPointerLastParentPeekNodeStatus(2);
			target.updatemPointerPosition();
		}
		if (node.right != null) {

			copyTreeList(target, node.right, Direction.RIGHT);
		}
	}

	// 현재 포인터 노드 참조
	public TreeNode getmPointer() {

		return mPointer;
	}

	public Stack2 getmPointerLastParent() {

		return mPointerLastParent;
	}

	public void setIsEnd(boolean WillBeappliedIsEnd) {

		isEnd = WillBeappliedIsEnd;
	}

	//ITERATOR METHODS
	public Iterator<Object> iterator() {

		// The list is its own iterator, so starting a new iteration resets any iteration already
		// in progress.
		mIteratorNext = mRoot;
		iteratorLastParent = new Stack2();
		
		return this;
	}

	public boolean hasNext() {

		return (mIteratorNext != null);
	}

	public Object next() {
		// Once the list is exhausted, next returns null instead of throwing.
		Object result = null;

		// hasNext 리턴값을 확인하고 next을 실행하여 Null이 구분되도록 하단 코드 조치

		if (hasNext()) {
			result = mIteratorNext.data;

			if (mIteratorNext.down != null) // 자식이 있을 경우 처리
			{
				// 자식을 다 돈 뒤 오른쪽 노드를 찾을 수 있도록 부모 노드를 스택에 넣는다.
				iteratorLastParent.push(mIteratorNext);
				mIteratorNext = this.mIteratorNext.down;
			} else {
				if (mIteratorNext.right != null) {
					
					mIteratorNext = mIteratorNext.right;
				} else {

					// An empty stack makes pop return null, which ends the iteration.
					mIteratorNext = (TreeNode) iteratorLastParent.pop();

					if (mIteratorNext != null)
						mIteratorNext = mIteratorNext.right;
					else
						mIteratorNext = null; // last
				}
			}

		}
		return result;
	}

	/**
	 * Left empty, so calling it changes nothing.
	 */
	public void remove() {

	}

}
