/*
 * Wraps Observable so every notifyObservers call marks the object changed before delivering. It
 * also mirrors registered observers in a list that getObservers exposes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 封装 Observable，自动在 update 时通知注册观察者。
 * 通过维护 observers 列表以便查询，并在 addObserver/deleteObservers 时同步更新。
 */
public class ObserverHub extends Observable {
    private final List<Observer> observers = new ArrayList<>();

    /**
     * 添加观察者
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        // Null and already-listed observers are skipped, keeping each one in the list once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * 删除所有观察者
     */
    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        observers.clear();
    }

    /**
     * 获取当前所有观察者
     */
    public List<Observer> getObservers() {
        return observers;
    }

    /**
     * 推送修改
     */
    @Override
    public void notifyObservers(Object arg) {
        // Without setChanged the base class would deliver nothing.
        setChanged();
        super.notifyObservers(arg);
    }
}
